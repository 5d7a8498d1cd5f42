/*
 * Handles the SMS-code verification result. It first dismisses and clears any loading dialog, then
 * takes one of three paths. A logoff-timer failure logs an event, then either shows an error toast
 * or, when a recover token is present, offers a dialog for giving up the logoff. Success sends the
 * logged user to the profile screen or the main screen. Any other failure is logged and toasted.
 * The dialogs use the activity argument, while the profile screen is started from the activity
 * given to the constructor.
 */
package app.login2

import com.google.gson.Gson
import com.aldavia.boba.R
import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.user.login.BoBaProfileActivity
import com.aldavia.boba.user.login.VerifySmsCodeActvity
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.ResultCode
import com.garlerix.model.UserModel

import android.content.Intent

import app.core.AppNavigator
import app.room.dialog.DialogButtonClickListener
import app.room2.SelectDialog2
import app.util.toast.CommonUtils

import java.lang.reflect.Type

class VerifySmsCodeResultHandler(
    private val verifyActivity: VerifySmsCodeActvity
) : (VerifySmsCodeActvity, Boolean, String, ResultCode?) -> Unit {
    override fun invoke(
        activity: VerifySmsCodeActvity,
        success: Boolean,
        message: String,
        resultCode: ResultCode?
    ) {
        // Clearing the field after dismissing means a repeated call finds null and skips the
        // dismiss.
        val dialog = activity.loadingDialog
        if (dialog != null) {
            dialog.dismiss()
            activity.loadingDialog = null
        }
        if (!success && resultCode == ResultCode.ERROR_LOGOFF_TIMER) {
            StatisticsCenter.addEvent(
                "user_login_fail",
                mapOf(
                    "login_type" to UserModel.LoginMethod.Mobile.string(),
                    "click_event_id" to Models.userModel.clickEventId,
                    "reason" to "注销 message=$message"
                )
            )
            // The message is either plain text, or text and a JSON payload separated by "<>"
            val list = message.split("<>")
            // For example, "A" splits into one part, which is toasted as is, and "A<>B" splits
            // into two parts, with "B" parsed as JSON.
            if (list.size == 1) {
                CommonUtils.showErrorToast(list[0])
                return
            }
            if (list.size == 2) {
                // Malformed JSON in the second part makes Gson throw here, and a recoverToken that
                // is not a string makes the next cast throw.
                val data = Gson().fromJson<Map<String, Any?>>(list[1], Map::class.java as Type)
                val token = data["recoverToken"] as String?
                if (token == null || token.isBlank()) {
                    CommonUtils.showErrorToast(list[0])
                    return
                }
                // The give-up-logoff action, which carries the token, sits on the cancel button.
                // The sure button is labelled cancel and uses DialogButtonClickListener kind 8.
                val dialog = SelectDialog2(activity)
                dialog.setContentText(list[0])
                dialog.setSureText(R.string.cancel)
                dialog.sureListener = DialogButtonClickListener(dialog, 8)
                dialog.setCancelText(R.string.toast_giveup_logoff)
                dialog.cancelListener = RecoverAccountClickListener(dialog, token, 1)
                dialog.show()
                return
            }
        } else if (success) {
            // On success nothing happens unless a user is logged in.
            if (Models.userModel.loggedUser != null) {
                // New users, and the stored lack-info user when no invite code exists, go to the
                // profile screen and return before the login event is logged.
                if (
                    Models.userModel.loggedUser != null &&
                    (
                        Models.userModel.isNew ||
                            (
                                Persistent.lackInfoUserId == Models.userModel.loggedUser?.userId &&
                                    !Models.userModel.hasInviteCode
                                )
                        )
                ) {
                    verifyActivity.startActivity(
                        Intent(verifyActivity, BoBaProfileActivity::class.java)
                    )
                    return
                }
                StatisticsCenter.addEvent(
                    "user_login",
                    mapOf(
                        "login_type" to UserModel.LoginMethod.Mobile.string(),
                        "click_event_id" to Models.userModel.clickEventId
                    )
                )
                AppNavigator.openMainActivity(1, true)
            }
        } else {
            // Every other failure is logged with the message as the reason and shown as a toast.
            StatisticsCenter.addEvent(
                "user_login_fail",
                mapOf(
                    "login_type" to UserModel.LoginMethod.Mobile.string(),
                    "click_event_id" to Models.userModel.clickEventId,
                    "reason" to "message=$message"
                )
            )
            AppNavigator.showToast(message)
        }
    }
}
