/*
 * Acts as a text callback for the duration dialog, chosen by type. Type 0 cuts overlong text back
 * to dialog.maxLength and moves the cursor to its end. Any other type takes a TextWatcherAdapter
 * and installs a new type-0 instance as its listener, so one class both registers the limit and
 * applies it.
 */
package app.room2

import android.text.Editable
import android.widget.EditText
import app.chat.model.ChatInfoDao
import app.util.recycler.TextWatcherAdapter
import com.aldavia.boba.room.InputPkDurationDialogFragment

internal class DurationTextWatcher(
    private val dialog: InputPkDurationDialogFragment,
    private val binding: ChatInfoDao,
    private val type: Int
) :
    Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        when (type) {
            0 -> {
                val text = item as Editable? ?: return
                val length = text.trim().length
                // Length is measured after trimming, but the cut keeps the first maxLength
                // characters of the untrimmed text.
                if (length > dialog.maxLength) {
                    val editText = binding.listeners as EditText
                    editText.setText(text.toString().subSequence(0, dialog.maxLength))
                    val editable = binding.listeners as EditText
                    editable.setSelection(dialog.maxLength)
                }
            }

            else -> (item as TextWatcherAdapter).textChangedListener =
                DurationTextWatcher(dialog, binding, 0)
        }
    }
}
