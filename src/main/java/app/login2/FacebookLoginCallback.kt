/*
 * Reports Facebook logins that do not succeed to StatisticsCenter. A failure becomes a
 * user_login_fail event carrying the error text, and a cancel becomes user_login_cancel. Both
 * events carry the clickEventId that FacebookLoginClickAction stores on Models.userModel when the
 * button is pressed.
 */
package app.login2

import app.login.LoginCallback
import com.aldavia.boba.log.statistics.StatisticsCenter
import com.garlerix.model.Models
import com.garlerix.model.UserModel

/**
 * Facebook登录失败或取消时上报统计
 *
 */
class FacebookLoginCallback : LoginCallback{
    override fun onResult(errorMessage: String) {
        StatisticsCenter.addEvent(
            "user_login_fail",
                mapOf("login_type" to UserModel.LoginMethod.FACEBOOK.string(),
                    "click_event_id" to Models.userModel.clickEventId,
                    "reason" to errorMessage))
    }

    override fun onCancel() {
        StatisticsCenter.addEvent(
            "user_login_cancel",
            mapOf("login_type" to UserModel.LoginMethod.FACEBOOK.string(),
            "click_event_id" to Models.userModel.clickEventId))
    }
}
