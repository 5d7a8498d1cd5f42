/*
 * Handles the profile-save result. On success it records user_register with login method and click
 * event id, logs the Facebook completed-registration event and opens the main activity. On failure
 * it records user_register_fail with the message as the reason and shows the message as a toast.
 */
package app.login2

import app.util.toast.CommonUtils
import com.facebook.appevents.AppEventsLogger
import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.user.login.BoBaProfileActivity
import com.garlerix.model.Models
import app.core.AppNavigator

internal class RegisterResultTracker(private val logger: AppEventsLogger) : (BoBaProfileActivity, Boolean, String) -> Unit{
    override fun invoke(activity:BoBaProfileActivity,success:Boolean,message:String) {
        if(success){
            StatisticsCenter.addEvent("user_register", mapOf(
                    "login_type" to Models.userModel.loginMethod?.string(),
                    "click_event_id" to Models.userModel.clickEventId
            ))
            logger.logEvent("fb_mobile_complete_registration")
            AppNavigator.openMainActivity(1,true)
        }else{
            StatisticsCenter.addEvent("user_register_fail", mapOf(
                    "login_type" to Models.userModel.loginMethod?.string(),
                    "click_event_id" to Models.userModel.clickEventId,
                    "reason" to message
            ))
            CommonUtils.showCommonToast(message)
        }
    }
}
