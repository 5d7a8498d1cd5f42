/*
 * QQ login action for a LoginDialog, run only after the agreement check passes. On the splash
 * screen, the dialog runs the shared splash action once it is active. Anywhere else, the user is
 * logged out and the splash screen restarts as guest with the QQ login method.
 */
package app.login2

import app.core.AppNavigator
import app.core.createActionWhenActive
import com.aldavia.boba.user.login.LoginDialog
import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class QqLogoutLoginAction(private val dialog: LoginDialog) : Function0<Unit> {
    override fun invoke() {
        // When validateAgreement returns true, the action stops and nothing else runs.
        if (LoginDialog.validateAgreement(dialog)) {
            return
        }
        if (dialog.activity is SplashActivity) {
            if (dialog.activity != null) {
                dialog.createActionWhenActive(LoginDialogActions.splashAction)
            }
        } else {
            Models.userModel.logout(UserModel.LogoutReason.RegisterAccount)
            // If getLoginArgs returns null, the safe call passes null instead of a copy.
            AppNavigator.startSplashWithGuest(dialog.getLoginArgs()?.copy(loginMethod = UserModel.LoginMethod.QQ))
        }
    }
}
