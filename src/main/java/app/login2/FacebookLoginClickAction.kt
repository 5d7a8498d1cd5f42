/*
 * Handles a Facebook button press. It logs a click and keeps its id, then stops if the agreement
 * is unchecked. Otherwise it reuses a live session to fetch the profile, or starts a fresh login
 * from the fragment.
 */
package app.login2

import com.facebook.AccessToken
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.user.login.BobaLoginFragment
import com.garlerix.model.Models
import com.garlerix.model.UserModel

/**
 * 点击FB登录按钮
 */
class FacebookLoginClickAction(val fragment: BobaLoginFragment): () -> Unit{

    override fun invoke() {
        val eventId = StatisticsCenter.addEvent("user_login_click",
            mapOf( "login_type" to UserModel.LoginMethod.FACEBOOK.string()))
        // The id is saved before the agreement check, so a press that stops there still replaces
        // the id that later failure and cancel events report.
        Models.userModel.clickEventId = eventId.event_id
        if(!fragment.isAgreementChecked()) {
            return
        }
        val accessToken = AccessToken.getCurrentAccessToken()
        val profile = Profile.getCurrentProfile()
        if (accessToken != null && !accessToken.isExpired && profile != null) {
            fragment.facebookLoginHelper
                .fetchProfile(accessToken, FacebookLoginLambda.postFacebookLoginInstance)
        } else {
            // 读取 value 以确保登录辅助对象已初始化
            fragment.facebookLoginHelper
            LoginManager.getInstance().logIn(fragment, listOf("public_profile"))
        }
    }

}
