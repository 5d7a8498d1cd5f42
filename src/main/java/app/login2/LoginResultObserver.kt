/*
 * LiveData observer that turns a sign-in result into a login call, and kind names the value type.
 * Kind 0 takes a LINE result, 1 Facebook AccountDetails, 2 a Google account, and any other value a
 * country-code string. Each login case shows the login dialog, sends the fragment's
 * localCountryCode, and passes the reply to that provider's handler through
 * createWhenActiveCallback.
 */
package app.login2

import androidx.lifecycle.Observer
import app.core.createWhenActiveCallback
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.linecorp.linesdk.auth.LineLoginResult
import com.aldavia.boba.user.login.BobaLoginFragment
import com.garlerix.model.Models
import app.login.AccountDetails

internal class LoginResultObserver<T>(private val fragment:BobaLoginFragment,private val kind:Int) : Observer<T>{
    override fun onChanged(value:T) {
        val fragment=this.fragment
        when(kind){
            0->{
                // The cast is checked at runtime, so the observer must be attached to a source
                // whose type matches its kind; a mismatch throws ClassCastException.
                val result=value as LineLoginResult?
                fragment.showLoginDialog()
                if(result!=null) {
                    // lineProfile must be non-null, or the !! throws.
                    val profile=result.lineProfile!!
                    Models.userModel.loginLine(
                            fragment.localCountryCode,
                            profile.userId,
                            profile.displayName,
                            profile.pictureUrl.toString(),
                            null,
                            fragment.createWhenActiveCallback(LineLoginResultHandler)
                    );
                }
            }
            1->{
                val details=value as AccountDetails?
                fragment.showLoginDialog()
                if(details!=null){
                    // primary must be non-null, or the !! throws.
                    Models.userModel.loginFacebook(
                            fragment.localCountryCode,
                            details.primary!!,
                            details.secondary,
                            details.quaternary,
                            details.tertiary,
                            fragment.createWhenActiveCallback(FacebookLoginResultHandler)
                    )
                }
            }
            2->{
                val account = value as GoogleSignInAccount?
                fragment.showLoginDialog()
                if(account!=null) {
                    Models.userModel.loginGoogle(
                            fragment.localCountryCode,
                            account.id?:"",
                            account.getDisplayName(),
                            account.getPhotoUrl()?.toString() ?:"",
                            null,
                            fragment.createWhenActiveCallback(GoogleLoginResultHandler)
                    );
                }
            }
            else->{
                // The string must be non-null. It is stored without a plus and shown with one, so
                // "63" is stored as is and displayed as "+63".
                val s=value as String?
                fragment.countryCode=s!!
                fragment.binding.titleText.setText("+${s}")
            }
        }
    }
}
