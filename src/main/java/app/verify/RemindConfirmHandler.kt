/*
 * On confirm, opens phone verification with the current binding state and closes the reminder
 * screen.
 */
package app.verify

import android.view.View
import com.aldavia.boba.home.mine.verify.VerifyPhoneRemindActivity
import com.garlerix.model.Models
import app.core.AppNavigator

class RemindConfirmHandler(private val activity: VerifyPhoneRemindActivity) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Unknown binding state counts as not bound.
        AppNavigator.openVerifyPhone(Models.userModel.bindMobileState?.isBindMobile ?: false)
        activity.finish()
    }
}
