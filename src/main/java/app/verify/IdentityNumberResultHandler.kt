/*
 * Handles the ID number verification outcome: success moves the verify activity on to the ID card
 * step, and failure shows the message as a toast.
 */
package app.verify

import com.aldavia.boba.home.mine.verify.IdentityCardVerifyFragment
import com.aldavia.boba.home.mine.verify.IdentityNumberVerifyFragment
import com.aldavia.boba.home.mine.verify.IdentityVerifyActivity
import app.util.toast.CommonUtils

object IdentityNumberResultHandler : (IdentityNumberVerifyFragment, Boolean, String) -> Unit {
    override fun invoke(fragment: IdentityNumberVerifyFragment, success: Boolean, message: String) {
        if (success) {
            // The cast throws if the host activity is not IdentityVerifyActivity.
            val activity = fragment.requireActivity() as IdentityVerifyActivity
            activity.switchFragment(IdentityCardVerifyFragment())
        } else {
            CommonUtils.showCommonToast(message)
        }
    }
}
