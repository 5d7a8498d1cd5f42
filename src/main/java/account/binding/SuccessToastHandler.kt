/*
 * Handles the result of sending a verification code on the bind-phone screen. On success it shows
 * a custom toast, locks the send button of whichever step is visible, moves focus to that step's
 * code input and starts the countdown. The timer is kept on the fragment.
 */
package account.binding

import android.view.View
import androidx.core.content.ContextCompat
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.security.BindPhoneFragment
import com.garlerix.model.Models
import es.dmoral.toasty.R as ToastyR
import app.data.MiscUtils
import toast.AppConfigHolder
import tv.danmaku.android.log.BLog
import util.showErrorToast

/**
 * Shows a success toast and starts the resend countdown; on failure shows the message
 * as an error toast.
 */
class SuccessToastHandler : (BindPhoneFragment, Boolean, String) -> Unit {

    override fun invoke(fragment: BindPhoneFragment, success: Boolean, msg: String) {
        if (success) {
            val text = fragment.resources.getString(R.string.boba_send_successful)
            try {
                val context = Models.context
                val typeface = AppConfigHolder.typeface
                AppConfigHolder.makeToast(
                    context,
                    text,
                    MiscUtils.loadDrawable(context, ToastyR.drawable.icon_toast_success),
                    context.getDrawable(ToastyR.drawable.bg_toast_success),
                    ContextCompat.getColor(context, ToastyR.color.defaultTextColor),
                    true,
                ).show()
            } catch (e: Exception) {
                // A failed toast is only logged, so the button, focus and countdown steps below
                // still run.
                BLog.w("showSuccessToast fail", e)
            }
            // A visible old phone layout marks the old-number step; otherwise the new-number
            // step's button and code input are used.
            if (fragment.binding?.oldPhoneLayout?.visibility == View.VISIBLE) {
                fragment.binding?.resendButton?.isEnabled = false
                fragment.binding?.codeInput?.requestFocus()
            } else {
                fragment.binding?.sendCodeButton?.isEnabled = false
                fragment.binding?.newCodeInput?.requestFocus()
            }
            // Keeping the started timer in countDownTimer lets PhoneBindCallback kind 8 cancel it.
            fragment.countDownTimer = BindPhoneCountdown(fragment).start()
        } else {
            showErrorToast(msg)
        }
    }

    companion object {
        // Shared instance.
        val instance = SuccessToastHandler()
    }
}
