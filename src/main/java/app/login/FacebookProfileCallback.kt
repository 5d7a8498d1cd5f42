/*
 * Converts a Facebook Graph profile response into an AccountDetails for the supplied callback. It
 * is passed as a Graph request's JSON callback. onCompleted reads and logs the profile fields,
 * then fills AccountDetails with the token's user id, the name, the gender and the picture URL.
 */
package app.login

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * Facebook个人信息回调
 */
class FacebookProfileCallback(
    private val owner: FacebookProfileFetcher,
    private val accessToken: AccessToken?,
    private val callback: (AccountDetails) -> Unit
) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(profileJson: JSONObject?, response: GraphResponse?) {
        // A null profile, as on a failed request, means the callback is never invoked.
        if (profileJson != null) {
            val id = profileJson.optString("id")
            val name = profileJson.optString("name")
            val gender = profileJson.optString("gender")
            val email = profileJson.optString("email")

            // 安全地获取 picture data url
            val pictureUrl = profileJson
                .optJSONObject("picture")
                ?.optJSONObject("data")
                ?.optString("url") ?: ""

            val locale = profileJson.optString("locale")
            BLog.d(
                "FacebookLoginImpl",
                "fb profile---id---$id---name----$name--gender---$gender----email---$email---photo---$pictureUrl----locale---$locale"
            )

            val accountDetails = AccountDetails().apply {
                // The id comes from the access token rather than the profile JSON, so a null token
                // leaves it null.
                primary = accessToken?.userId
                secondary = name
                tertiary = gender
                quaternary = pictureUrl
            }

            callback(accountDetails)
        }
    }
}
