/*
 * Drives the remark dialog's input in two roles chosen by kind. A non-zero kind takes a
 * TextWatcherAdapter and installs a kind 0 instance as its listener. For each edit, kind 0 shows
 * the trimmed length against limitLength, such as "3/20". It enables confirm only when that length
 * is above zero, and cuts over-long text back to the limit.
 */
package app.user.setting

import android.text.Editable
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.util.StringUtils
import app.util.recycler.TextWatcherAdapter
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.setting.EditRemarksDialogFragment

class RemarkTextWatcherAction(private val fragment: EditRemarksDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val editable = p1 as? Editable ?: return
                // The count is in UTF-16 units, not code points.
                val count = StringUtils.trim(editable).length
                val countStr = "$count/${fragment.limitLength}"
                (fragment.binding.limitText as TextView).text = countStr
                (fragment.binding.btConfirm as Button).isEnabled = count > 0
                // With limitLength 20 and 21 trimmed characters, the field keeps the first 20
                // characters of the untrimmed text, moves the cursor to the end and shows the
                // limit toast.
                if (count > fragment.limitLength) {
                    (fragment.binding.inputEdit as EditText).setText(editable.toString().subSequence(0, fragment.limitLength))
                    (fragment.binding.inputEdit as EditText).setSelection(fragment.limitLength)
                    CommonUtils.showCommonToast(fragment.resources.getString(R.string.input_text_dialog_alert, fragment.limitLength))
                }
            }

            else /* 1 */ -> {
                p1 as TextWatcherAdapter
                p1.textChangedListener = RemarkTextWatcherAction(fragment, 0)
            }
        }
    }
}
