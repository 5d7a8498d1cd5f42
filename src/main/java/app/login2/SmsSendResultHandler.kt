/*
 * Acts on the result of sending an SMS code to phoneNumber. On success it closes the dialog with a
 * sent toast and opens VerifySmsCodeActvity, passing the country code and number. On failure it
 * logs user_login_fail with the stored click id and shows the error.
 */
package app.login2

import android.content.Intent
import com.aldavia.boba.R
import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.user.login.BobaLoginFragment
import com.aldavia.boba.user.login.VerifySmsCodeActvity
import com.garlerix.model.Models
import com.garlerix.model.UserModel

/**
 * 短信验证码发送结果回调
 */
class SmsSendResultHandler(val phoneNumber: String)
    : (BobaLoginFragment, Boolean, String) -> Unit {
    override fun invoke(fragment: BobaLoginFragment, isSuccess: Boolean, errorMessage: String) {
        if (isSuccess) {
            fragment.dismissDialogAndShowToast(fragment.resources.getString(R.string.boba_send_successful))
            val smsIntent = Intent(fragment.activity, VerifySmsCodeActvity::class.java).apply {
                putExtra("countryCode", fragment.countryCode)
                putExtra("phoneNumber", phoneNumber)

            }
            fragment.activity?.startActivity(smsIntent)
        } else {
            StatisticsCenter.addEvent(
                "user_login_fail",
                mapOf(
                    "login_type" to UserModel.LoginMethod.Mobile.string(),
                    "click_event_id" to Models.userModel.clickEventId,
                    "reason" to "message=$errorMessage"
                )
            )
            fragment.dismissDialogAndShowToast(errorMessage)
        }
    }

}
