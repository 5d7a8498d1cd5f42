package app.chat2

import android.view.View
import com.aldavia.boba.home.chat.EditQuickInputDialogFragment

/**
 * The quick phrase editor's buttons: kind 0 (confirm) hands the trimmed text to the dialog's
 * callback, which closes it; any other kind (cancel) closes the dialog.
 */
class QuickInputDialogClickListener(
    private val fragment: EditQuickInputDialogFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val callback = fragment.quickInputCallback
                if (callback != null) {
                    callback(fragment.binding.inputEdit.text.toString().trim())
                } else {
                    fragment.dismiss()
                }
            }
            else -> fragment.dismiss()
        }
    }
}
