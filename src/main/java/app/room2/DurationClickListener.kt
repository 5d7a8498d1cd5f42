/*
 * Handles clicks in the PK duration input dialog, chosen by type. Type 0 hides the keyboard of the
 * binding's listeners EditText and type 1 dismisses the dialog. Any other type reads the entered
 * number, passes it to the dialog's watcher and then dismisses the dialog.
 */
package app.room2

import android.view.View
import android.widget.EditText
import app.util.recycler.hideKeyboard
import com.aldavia.boba.room.InputPkDurationDialogFragment

internal class DurationClickListener(private val dialog: InputPkDurationDialogFragment, private val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val binding = dialog.binding
                val editText = binding.listeners as EditText
                editText.hideKeyboard()
            }

            1 -> {
                dialog.dismiss()
            }

            else -> {
                val binding = dialog.binding
                val editable = binding.listeners as EditText
                val trim = editable.text.trim()
                val length = trim.length
                // Blank or whitespace-only input counts as 0, so it is rejected by the range check
                // below.
                val minValue = if (length > 0) {
                    trim.toString().toInt()
                } else 0
                // Only values from 1 to maxTime are accepted, and anything else returns with the
                // dialog still open. For example, with maxTime 60 an input of 90 leaves the dialog
                // open and calls nothing.
                if (minValue <= 0 || minValue > dialog.maxTime) {
                    return
                }
                dialog.watcher?.invoke(minValue)
                dialog.dismiss()
            }
        }
    }
}
