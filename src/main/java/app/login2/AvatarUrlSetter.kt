/*
 * Delivers an avatar URL to either the login fragment or the login dialog, chosen by the
 * constructor integer: 0 targets BobaLoginFragment and any other value targets LoginDialog, one
 * companion instance per choice. Each call stores the URL in a field of the target, hands it to
 * GlideUtils.shopImageOfGlide with the target's avatar view, and then refreshes the login button
 * state.
 */
package app.login2

import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.user.login.BobaLoginFragment
import com.aldavia.boba.user.login.LoginDialog

class AvatarUrlSetter(private val homeReference: Int) : (Any?, Any?) -> Unit {
    companion object {
        val fragmentInstance = AvatarUrlSetter(0)
        val dialogInstance = AvatarUrlSetter(1)
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (homeReference) {
            0 -> {
                // A target or value of the wrong type throws ClassCastException at these casts.
                val bobaLoginFragment = p1 as BobaLoginFragment
                val avatarUrl = p2 as String
                bobaLoginFragment.verificationCode = avatarUrl
                GlideUtils.shopImageOfGlide(bobaLoginFragment.context, avatarUrl, bobaLoginFragment.binding.headAvatar)
                // Runs after the field is set, so the button state sees the new value.
                bobaLoginFragment.updateLoginButtonState()
            }
            else -> {
                val loginDialog = p1 as com.aldavia.boba.user.login.LoginDialog
                val avatarUrl = p2 as String
                loginDialog.phoneNumber = avatarUrl
                GlideUtils.shopImageOfGlide(loginDialog.context, avatarUrl, loginDialog.binding.setInfoIcon)
                loginDialog.updateLoginButtonState()
            }
        }
    }
}
