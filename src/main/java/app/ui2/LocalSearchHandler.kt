package app.ui2

import com.aldavia.boba.home.moment.PublishMomentDialog
import com.zendelio.selector.SelectPictureDialog

/**
 * The publish dialog's "add picture" (kind 0): opens the picture picker for at most [invoke]'s
 * count more pictures; the picks come back to the dialog through DialogCallback.
 */
class LocalSearchHandler(private val dialog: PublishMomentDialog, private val kind: Int) : (Int) -> Unit {
    override fun invoke(maxCount: Int) {
        val picker = SelectPictureDialog()
        picker.setMaxCount(maxCount)
        picker.setEnableCrop(false)
        picker.show(dialog.childFragmentManager, SelectPictureDialog::class.simpleName)
    }
}
