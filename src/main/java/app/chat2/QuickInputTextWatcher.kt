/*
 * Each edit updates a trimmed-length counter against fragment.limitLength and cuts over-long input
 * back to the limit. The confirm button is enabled, and the label selected, only while the trimmed
 * text is non-empty.
 */
package app.chat2

import android.text.Editable
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.aldavia.boba.home.chat.DialogFragmentEditQuickInputBinding
import app.util.recycler.TextWatcherAdapter
import app.util.toast.showCommonToast
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.EditQuickInputDialogFragment

/**
 * Mode 0 reacts to text changes of the input; any other mode installs a mode 0 watcher.
 */
class QuickInputTextWatcher(
    private val binding: DialogFragmentEditQuickInputBinding,
    private val fragment: EditQuickInputDialogFragment,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(any: Any?) {
        when (mode) {
            0 -> {
                // A null Editable ends the call without touching any view.
                val editable = any as Editable? ?: return
                (binding.label as TextView).text = "${editable.trim().length}/${fragment.limitLength}"
                if (editable.trim().length > fragment.limitLength) {
                    // Keeps the first limitLength characters of the untrimmed text and toasts the
                    // limit: with a limit of 20, a 23-character entry becomes its first 20
                    // characters.
                    val text = editable.toString().subSequence(0, fragment.limitLength)
                    (binding.input as EditText).setText(text)
                    val limitTips = fragment.resources
                        .getString(R.string.input_text_dialog_alert, fragment.limitLength)
                    limitTips.showCommonToast()
                }
                (binding.confirm as Button).isEnabled = editable.trim().isNotEmpty()
                (binding.label as TextView).isSelected = editable.trim().isNotEmpty()
                // Empty or blank input replaces the counter with a fixed message.
                if (editable.trim().isEmpty()) {
                    (binding.label as TextView).text = "常用语不可为空"
                }
            }

            else -> {
                val watcher = any as TextWatcherAdapter
                // The new watcher shares this binding and fragment, so both modes act on the same
                // dialog.
                watcher.textChangedListener = QuickInputTextWatcher(binding, fragment, 0)
            }
        }
    }
}
