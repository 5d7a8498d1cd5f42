/*
 * Handles two phone-binding taps on VerifyPhoneBindingFragment: action 0 requests a verification
 * code for the entered number, and any other action checks that both number and code are filled.
 * When input passes, both show the activity's container view, and empty input produces a centered
 * toast.
 */
package app.verify

import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import app.room.dialog.CallbackAdapter
import com.aldavia.boba.home.mine.verify.VerifyPhoneActivity
import com.aldavia.boba.home.mine.verify.VerifyPhoneBindingFragment
import com.garlerix.model.Models
import app.util.toast.CommonUtils

class VerifyPhoneClickHandler(
    private val fragment: VerifyPhoneBindingFragment,
    private val action: Int
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        when (action) {
            0 -> {
                if ((fragment.binding.etPhone as EditText).text.isNotEmpty()) {
                    (fragment.activity as? VerifyPhoneActivity)?.binding?.container?.isVisible = true
                    Models.userModel.sendVerificationCode(
                        (fragment.binding.etPhone as EditText).text.toString(),
                        true,
                        CallbackAdapter(fragment, 11)
                    )
                } else if (view != null && view.context != null) {
                    // Toasts only when a view triggered the call.
                    CommonUtils.showDefaultCenterToast("手机号不能为空")
                }
            }
            else -> {
                // An empty phone takes priority over an empty code: with both empty, the phone
                // toast shows, because the code branch requires a filled phone; with both filled,
                // only the container is shown.
                if (!(fragment.binding.etPhone as EditText).text.isNullOrEmpty() && !(fragment.binding.etVerificationCode as EditText).text.isNullOrEmpty()) {
                    (fragment.activity as? VerifyPhoneActivity)?.binding?.container?.isVisible = true
                } else if (!(fragment.binding.etPhone as EditText).text.isNullOrEmpty() && (fragment.binding.etVerificationCode as EditText).text.isNullOrEmpty()) {
                    if (view != null && view.context != null) {
                        CommonUtils.showDefaultCenterToast("验证码不能为空")
                    }
                } else if (view != null && view.context != null) {
                    CommonUtils.showDefaultCenterToast("手机号不能为空")
                }
            }
        }
    }
}
