/*
 * Handles taps on the ID card verification screen. Actions 0 and 1 open a single-image picker
 * without cropping for the front or back photo, and any other action checks both photos and
 * submits them for verification.
 */
package app.verify

import android.view.View
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.home.mine.verify.IdentityCardVerifyFragment
import com.garlerix.model.Models
import app.core.createActionWhenActive
import app.util.toast.CommonUtils

class IdentityClickListener(
    private val fragment: IdentityCardVerifyFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.token = "FrontImage"
                val dialog = SelectPictureDialog()
                dialog.setMaxCount(1)
                dialog.setEnableCrop(false)
                dialog.setCircle(false)
                dialog.show(fragment.childFragmentManager, SelectPictureDialog::class.java.name)
            }
            // Same picker settings as action 0; only the token differs.
            1 -> {
                fragment.token = "ReverseImage"
                val dialog = SelectPictureDialog()
                dialog.setMaxCount(1)
                dialog.setEnableCrop(false)
                dialog.setCircle(false)
                dialog.show(fragment.childFragmentManager, SelectPictureDialog::class.java.name)
            }
            else -> when {
                // Front is checked before back, so with both missing only the front-photo toast
                // shows; verification runs only with both paths set, and its result reaches
                // IdentityCardResultHandler through createActionWhenActive.
                fragment.frontPath.isEmpty() -> CommonUtils.showCommonToast("请上传身份证正面照片")
                fragment.reversePath.isEmpty() -> CommonUtils.showCommonToast("请上传身份证背面照片")
                else -> Models.userModel.identityCardVerify(
                    fragment.frontPath,
                    fragment.reversePath,
                    fragment.createActionWhenActive(IdentityCardResultHandler)
                )
            }
        }
    }
}
