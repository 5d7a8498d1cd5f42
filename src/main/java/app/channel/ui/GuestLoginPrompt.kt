/*
 * Gates channel creation on the login method. Guest users get a login dialog that carries a
 * create-channel context, and everyone else goes straight to the join-room screen. The click
 * argument is read as a view and used only for its context.
 */
package app.channel.ui

import android.view.View
import androidx.core.os.bundleOf
import app.core.AppNavigator
import app.core.ChannelAction
import app.core.GuestContext
import com.aldavia.boba.home.hall.ChannelTabFragment
import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class GuestLoginPrompt(private val fragment: ChannelTabFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // This may be null, and in that case the join-room call receives a null context.
        val view = it as View?
        if (fragment.activity != null && Models.userModel.loginMethod == UserModel.LoginMethod.Guest) {//需要登录的用户，开始登录
            fragment.requireActivity().run {
                supportFragmentManager.beginTransaction().run {
                    // The `guestContext` argument tells the dialog that a channel was being
                    // created when login began.
                    add(LoginDialog().apply {
                        arguments = bundleOf(
                            Pair(
                                "guestContext",
                                GuestContext(ChannelAction.CREATE_CHANNEL)
                            )
                        )
                    }, "LoginDialog")
                    // This commits even after the activity has saved its state, instead of
                    // throwing, and the dialog may then be lost on restore.
                    commitAllowingStateLoss()
                }

            }
        } else {
            // This branch is also reached when the fragment has no activity, even for a guest
            // user.
            AppNavigator.openJoinRoom(view?.context, null, null, null)
        }
    }
}
