package app.family.ui

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of dialog_fragment_family_set_input, the family field input dialog: back, length count,
 * the text field (also read as editText and input), the confirm button (also read as button) and
 * the title.
 */
class FamilySettingInputBinding(
    val root: LinearLayout,
    val back: ImageView,
    val count: TextView,
    val edit: EditText,
    val end: Button,
    val title: TextView,
) {
    val editText: EditText get() = edit
    val input: EditText get() = edit
    val button: Button get() = end
}
