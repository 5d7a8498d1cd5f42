/*
 * Click action for Google login on the login fragment. Sign-in proceeds only when the agreement
 * box is checked. An account already signed in is posted on the event bus under "googleLogin".
 * Otherwise the Google sign-in intent is started for a result.
 */
package app.login2

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.user.login.BobaLoginFragment
import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class GoogleLoginClick(
    private val timeReference: BobaLoginFragment,
    private val suffix: SplashActivity
) : () -> Unit {
    override fun invoke() {
        val loginType = UserModel.LoginMethod.GOOGLE.string()
        val mapOf = mapOf("login_type" to loginType)
        val addEvent = StatisticsCenter.addEvent("user_login_click", mapOf)
        // This is stored before the agreement check, so every click records its event id, even a
        // click that goes no further.
        Models.userModel.clickEventId = addEvent.event_id
        if(timeReference.isAgreementChecked()) {
            val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(suffix)
            if(lastSignedInAccount == null)
            {
                val signInIntent = timeReference.googleSignInClient!!.signInIntent
                // 3000 is the request code of the Google sign-in result
                timeReference.startActivityForResult(signInIntent, 3000)
            }
            else LiveEventBus.get<GoogleSignInAccount>("googleLogin").post(lastSignedInAccount)
        }
    }
}
