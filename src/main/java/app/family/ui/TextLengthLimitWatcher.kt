/*
 * Limits the length of the two text fields in the creation dialog. Kind 0 watches the family name
 * with a limit of 10 characters. Any other kind watches the declaration with a limit of 15. After
 * each change, text over the limit loses its last character.
 */
package app.family.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.aldavia.boba.home.family.FamilyCreateDialog

internal class TextLengthLimitWatcher(private val dialog: FamilyCreateDialog, private val kind: Int): TextWatcher {
    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
    }

    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
    }

    override fun afterTextChanged(p1: Editable?) {
        when (kind) {
            0 -> {
                if (p1 != null) {
                    // Each call removes only the last character, wherever the user typed, so an
                    // 11-character name becomes 10.
                    if (p1.length > 10) {
                        (dialog.binding.familyName as EditText).text.delete(
                            p1.length - 1, p1.length
                        )
                    }
                }
            }

            else -> {
                if (p1 != null) {
                    // The same trimming applies to the declaration with a limit of 15, so 16
                    // characters become 15.
                    if (p1.length > 15) {
                        (dialog.binding.familyWords as EditText).text.delete(
                            p1.length - 1, p1.length
                        )
                    }
                }
            }

        }
    }

}
