/*
 * Watches one box in a row of single-character PIN boxes; each box gets its own watcher with its
 * index. Typing keeps the boxes filled from the left and moves focus forward. Once the last box
 * gets a character, the watcher joins all boxes into the password, passes it to onComplete and
 * dismisses the dialog.
 */
package app.room.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.core.AppNavigator
import app.core.PasswordSubmitAction
import app.util.StringUtils
import common.UserIdUtils
import com.aldavia.boba.R

class PinInputWatcher(
    val index: Int,
    val editTexts: List<EditText>,
    val activity: FragmentActivity,
    val onComplete: PasswordSubmitAction,
    xxyySDialog: androidx.appcompat.app.AlertDialog
) : TextWatcher {
    /**
     * Last submitted password, so this watcher does not submit the same string twice.
     */
    var lastText = ""

    val dialog = xxyySDialog

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        var password = ""
        if (0 != index && editable.toString() != "") {
            val nowIndex = index
            // Move the typed character back to the first empty box before this one
            var switchIndex = nowIndex
            // Example: boxes 0 to 3 hold "a", "", "", and a character is typed in box 3. The scan
            // stops at box 0 and switchIndex becomes 1. Box 3 is cleared, box 1 gets the
            // character, and focus moves to box 2.
            var i = nowIndex - 1
            while (i > -1 && editTexts[i].text.toString() == "") {
                switchIndex = i
                i--
            }
            if (switchIndex != nowIndex) {
                editTexts[nowIndex].setText("")
                editTexts[switchIndex].setText(editable)
                editTexts[switchIndex + 1].requestFocus()
                return
            }
        }
        // Empty input in any box, or any input in the last box, ends here without moving focus.
        if (editable!!.length < 1 || index >= editTexts.size - 1) {
            if (index == editTexts.size - 1) {
                // More than one character in the last box, as from a paste: only the first is
                // written into the box UserIdUtils.getEditText(1, editTexts) returns.
                if (editable.length > 1) {
                    UserIdUtils.getEditText(1, editTexts)
                        .setText(editable.subSequence(0, 1))
                    editTexts[editTexts.size - 1].setSelection(
                        UserIdUtils.getEditText(1, editTexts).text.length
                    )
                } else if (editable.length ==1){
                    editTexts[index].setBackgroundResource(R.drawable.shape_ededed_stroke_596ddd_2_radius_10dp)
                    for (editText in editTexts) {
                        // Each box must hold exactly one character after trimming; otherwise a
                        // toast is shown and nothing is submitted.
                        if (StringUtils.trim(editText.text).length == 1) {
                            password = password + editText.text.toString()
                        } else {
                            AppNavigator.showToast(
                                activity.getResources().getString(
                                    R.string.dialog_input_psw_input_incorrect
                                )
                            )
                            return
                        }
                    }
                    if (lastText != password) {
                        lastText = password
                        onComplete.invoke(password)
                        dialog.dismiss()
                        return
                    }
                }
            }
            return
        }
        // A box before the last got a character, so focus moves on. index + 1 is in range because
        // index is below the last index here.
        editTexts[index].setBackgroundResource(R.drawable.shape_ededed_stroke_596ddd_2_radius_10dp)
        editTexts[index + 1].requestFocus()
    }
}
