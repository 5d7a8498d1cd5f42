/*
 * Handles publish-dialog callbacks chosen by kind: it opens the picture picker for a given count,
 * or it ends an upload with either the given message or a generic failure toast. Both ending paths
 * dismiss the loader held in pickerHelper and clear it.
 */
package app.ui2

import app.chat2.ViewStyleUtils
import app.util.toast.CommonUtils
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.PublishMomentDialog

class PublishMomentResultHandler(
    private val dialog: PublishMomentDialog,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val intValue = (p as Number).toInt()
                with(dialog) {
                    // A count of zero or less opens nothing, and for example 3 caps the picker at
                    // three pictures.
                    if (intValue <= 0) return
                    val f = SelectPictureDialog().apply {
                        setMaxCount(intValue)
                        setEnableCrop(false)
                        setCircle(false)
                    }
                    f.show(childFragmentManager, SelectPictureDialog::class.java.name)
                    return
                }
            }
            1 -> {
                val message = p as String
                val dialog = dialog
                dialog.pickerHelper?.dismiss()
                dialog.pickerHelper = null
                CommonUtils.showCommonToast(message)
                return
            }
            else -> {
                // The value must still be a String or the cast throws, though its text is not
                // shown.
                p as String
                val dialog = dialog
                dialog.pickerHelper?.dismiss()
                dialog.pickerHelper = null
                ViewStyleUtils.toastResource(dialog.resources, R.string.boba_upload_failed, "getString(...)")
                return
            }
        }
    }
}
