/*
 * Handles the ID card verification outcome: on success it sends minors to teen mode and everyone
 * else to the finish step, and on failure it shows the message as a toast.
 */
package app.verify

import android.content.Intent
import com.aldavia.boba.home.mine.verify.IdentityCardVerifyFragment
import com.aldavia.boba.home.mine.verify.IdentityVerifyActivity
import com.aldavia.boba.home.mine.verify.IdentityVerifyFinishFragment
import com.aldavia.boba.user.login.teenMode.TeenModeActivity
import com.garlerix.model.Models
import app.util.toast.CommonUtils

object IdentityCardResultHandler : (IdentityCardVerifyFragment, Boolean, String) -> Unit {
    override fun invoke(fragment: IdentityCardVerifyFragment, success: Boolean, message: String) {
        if (success) {
            val identityInfo = Models.userModel.identityInfo
            // Missing identity info takes the finish path; only a present record flagged as
            // immaturity leads to teen mode.
            if (identityInfo != null && identityInfo.isImmaturityUser) {
                val intent = Intent(fragment.requireContext(), TeenModeActivity::class.java)
                intent.putExtra("IS_BE_FORCED", true)
                fragment.startActivity(intent)
            } else {
                // The cast throws if the fragment is hosted by anything other than
                // IdentityVerifyActivity.
                val activity = fragment.requireActivity() as IdentityVerifyActivity
                activity.switchFragment(IdentityVerifyFinishFragment())
            }
        } else {
            CommonUtils.showCommonToast(message)
        }
    }
}
