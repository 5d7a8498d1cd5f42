/*
 * Enforces the dialog's length cap. Type 1 installs a type 0 instance as the watcher's text-change
 * listener, and type 0 cuts overlong text.
 */
package app.chat2

import android.text.Editable
import app.util.recycler.TextWatcherAdapter
import app.util.toast.CommonUtils
import com.aldavia.boba.R

class InputTextWatcherAction(
    private val dialog: InputTextDialog,
    private val binding: DialogInputTextBinding,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                val editable = obj as Editable?
                if (editable != null && editable.trim().length > dialog.maxLength) {
                    val maxLength = dialog.maxLength
                    binding.inputEdit.setText(editable.toString().subSequence(0, maxLength))
                    binding.inputEdit.setSelection(maxLength)

                    CommonUtils.showCommonToast(dialog.context.getString(R.string.input_text_dialog_alert, maxLength.toString()))
                }
            }
            else -> {
                val textWatcherAdapter = obj as TextWatcherAdapter
                textWatcherAdapter.textChangedListener = InputTextWatcherAction(dialog, binding, 0)
            }
        }
    }
}
