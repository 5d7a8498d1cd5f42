/*
 * Click handler for the index screen's room entry: the login method decides between a login dialog
 * and the join-room screen, opened with no preset type, room or name.
 */
package app.header

import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.core.AppNavigator
import app.core.ChannelAction
import app.core.GuestContext
import com.aldavia.boba.home.hall.newhall.IndexFragment
import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.Models
import com.garlerix.model.UserModel

/**
 * Guests get the login dialog, other users go straight to joining a room
 */
class IndexLoginClickHandler(private val fragment: IndexFragment) : (View?) -> Unit {
    override fun invoke(it: View?) {
        // A detached fragment skips the dialog and falls through to the join path, because
        // requireActivity would throw there.
        if (fragment.activity != null && Models.userModel.loginMethod == UserModel.LoginMethod.Guest) {
            val fm = fragment.requireActivity().supportFragmentManager
            val ctx = GuestContext(action = ChannelAction.CREATE_CHANNEL)
            val dialog: Fragment = LoginDialog()
            dialog.arguments = bundleOf("guestContext" to ctx)
            // commitAllowingStateLoss lets the dialog be added even after the activity's state has
            // been saved.
            fm.beginTransaction().add(dialog, "LoginDialog").commitAllowingStateLoss()
        } else {
            AppNavigator.openJoinRoom(it?.context, null, null, null)
        }
    }
}
