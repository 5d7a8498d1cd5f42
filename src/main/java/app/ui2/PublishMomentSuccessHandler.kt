/*
 * On a successful publish, this dismisses the loading dialog in pickerHelper and clears the slot,
 * toasts that the moment is waiting for review, then closes the publish dialog.
 */
package app.ui2

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.PublishMomentDialog
import com.garlerix.model.MomentModel

// 发布成功
class PublishMomentSuccessHandler(
    private val dialog: PublishMomentDialog,
) : (MomentModel.Moment) -> Unit {
    override fun invoke(moment: MomentModel.Moment) {
        dialog.pickerHelper?.dismiss()
        dialog.pickerHelper = null
        val successMsg = dialog.resources.getString(R.string.boba_published_success_waitingreview)
        CommonUtils.showCommonToast(successMsg)
        dialog.dismiss()
    }
}
