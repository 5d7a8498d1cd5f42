package account.binding

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.aldavia.boba.home.mine.security.LogoffActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import crop.CompleteListenerDispatcher
import app.login.GoogleSignInHolder

/**
 * Runs the post-logoff cleanup: `userModel.logout(DeleteAccount)`, Google sign-out
 * if the user logged in via Google, and Facebook sign-out if logged in via Facebook.
 */
class LogoffCallback(
    private val activity: LogoffActivity,
) : (Any?) -> Unit {

    /**
     * The logoff result p1 is not used.
     */
    override fun invoke(p1: Any?) {
        val a = activity
        // The local logout runs first, then the third-party sign-outs below.
        Models.userModel.logout(UserModel.LogoutReason.DeleteAccount)
        if (Models.userModel.loginMethod === UserModel.LoginMethod.GOOGLE) {
            val signInClient = GoogleSignIn.getClient(
                a,
                GoogleSignInHolder.gso,
            )
            // This listener is tied to the activity's lifecycle.
            signInClient.signOut().addOnCompleteListener(
                a,
                CompleteListenerDispatcher(4),
            )
        }
        // This is a separate check from Google, so each login method signs out only its own
        // provider.
        if (Models.userModel.loginMethod === UserModel.LoginMethod.FACEBOOK) {
            LoginManager.getInstance().logOut()
        }
    }
}
