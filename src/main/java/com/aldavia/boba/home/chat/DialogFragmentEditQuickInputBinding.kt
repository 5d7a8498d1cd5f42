package com.aldavia.boba.home.chat

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of dialog_fragment_edit_quick_input: cancel and confirm, the phrase input, its length
 * counter and the phrase number. label, input, confirm and editText are the names its text
 * watcher and keyboard task read.
 */
class DialogFragmentEditQuickInputBinding(
    val root: LinearLayout,
    val btCancel: Button,
    val btConfirm: Button,
    val inputEdit: EditText,
    val limitTextView: TextView,
    val indexTextView: TextView
) {
    val label: TextView get() = limitTextView
    val input: EditText get() = inputEdit
    val editText: EditText get() = inputEdit
    val confirm: Button get() = btConfirm
}
