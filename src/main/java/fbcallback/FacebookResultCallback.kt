package fbcallback

import app.login.FacebookProfileFetcher
import app.login.LoginCallback
import app.login.LoginagentCallback
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * The Facebook login manager's callback (kind 29: the login screen's): a login fetches the profile, which is
 * posted on "facebookLogin"; a cancel or an error goes to the LoginCallback.
 */
class FacebookResultCallback(private val kind: Int, private val helper: FacebookProfileFetcher, private val callback: LoginCallback) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) = helper.fetchProfile(result.accessToken, LoginagentCallback)

    override fun onCancel() = callback.onCancel()

    override fun onError(error: FacebookException) = callback.onResult(error.toString())
}
