/*
 * Handles the remark dialog's buttons. Kind 0 sends the trimmed input to the presenter, if one is
 * set, with no length check. Kind 1, and any other kind, dismisses the dialog.
 */
package app.user.setting

import android.view.View
import android.widget.EditText
import app.util.StringUtils
import com.aldavia.boba.user.setting.EditRemarksDialogFragment

class RemarkClickListener(private val fragment: EditRemarksDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.presenter?.invoke(
                    StringUtils.trim((fragment.binding.inputEdit as EditText).text.toString()).toString()
                )
            }
            else /* 1 */ -> {
                fragment.dismiss()
            }
        }
    }
}
