/*
 * A dialog that cannot be cancelled by back or outside taps and collects a short custom text,
 * capped at 10 or 15 characters by the "bannerType" argument. On confirm it hands the trimmed text
 * to confirmCallback. initView reads hintText and inputLimit, so they must be set by
 * handleArguments or by the caller before it runs. It finds and binds the views, truncates
 * over-long input as it is typed, and lets a tap on the input background focus the field and raise
 * the keyboard. Confirm, cancel and close all dismiss the dialog.
 */
package com.aldavia.boba.room.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.LabTextView
import app.util.recycler.TextWatcherAdapter

class CustomConfessionDialogFragment : BaseDialogFragment() {

    /**
     * Receives the trimmed text on confirm; while null, confirm only dismisses.
     */
    var confirmCallback: ((String) -> Unit)? = null

    /**
     * Maximum number of characters kept in the field; stays 10 unless arguments or the caller
     * change it.
     */
    var inputLimit = 10
    var hintText = ""

    override fun getLayoutId(): Int = R.layout.dialog_fragment_custom_confession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps no longer dismiss, so the dialog closes only through its
        // buttons.
        isCancelable = false
    }

    override fun handleArguments(arguments: Bundle) {
        hintText = arguments.getString("textDefault", "")
        // A missing key reads as 0, giving 10; any other value, such as 1, gives 15.
        inputLimit = when (arguments.getInt("bannerType", 0)) {
            0 -> 10
            else -> 15
        }
    }

    override fun initView() {
        val view = requireView()
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup throws a NullPointerException naming the resource if the layout lacks that
        // view.
        val cancel = ViewBindings.findChildViewById<LabTextView>(view, R.id.cancel_bt)
            ?: throw missingView(R.id.cancel_bt)
        val closeBt = ViewBindings.findChildViewById<ImageView>(view, R.id.close_bt)
            ?: throw missingView(R.id.close_bt)
        val confirm = ViewBindings.findChildViewById<LabTextView>(view, R.id.confirm_bt)
            ?: throw missingView(R.id.confirm_bt)
        val inputEdit = ViewBindings.findChildViewById<EditText>(view, R.id.input_edit)
            ?: throw missingView(R.id.input_edit)
        val inputEditBg = ViewBindings.findChildViewById<View>(view, R.id.input_edit_bg)
            ?: throw missingView(R.id.input_edit_bg)
        val inputLimitTips = ViewBindings.findChildViewById<TextView>(view, R.id.input_limit_tips)
            ?: throw missingView(R.id.input_limit_tips)
        // The titles are looked up only to require that they exist; the results are not kept.
        ViewBindings.findChildViewById<TextView>(view, R.id.sub_title_tv)
            ?: throw missingView(R.id.sub_title_tv)
        ViewBindings.findChildViewById<TextView>(view, R.id.title_tv)
            ?: throw missingView(R.id.title_tv)
        view as FrameLayout
        val inputBinding = DialogFragmentCustomConfessionBinding(cancel, closeBt, confirm, inputEdit, inputEditBg, inputLimitTips)
        with(inputBinding) {
            inputEdit.hint = hintText
            inputEdit.addTextChangedListener(TextWatcherAdapter().apply {
                textChangedListener = { editable ->
                    // Cut the input back to the allowed length
                    if (editable != null && editable.length > inputLimit) {
                        // With a limit of 10, pasting 14 characters deletes the range 10 to 14,
                        // leaving the first 10. If the deletion notifies the watcher again, the
                        // length then equals the limit and nothing more is cut.
                        editable.delete(inputLimit, editable.length)
                    }
                }
            })
            // The hint under the field shows the same number that the watcher enforces.
            inputLimitTips.text = getString(R.string.custom_input_limit_tips_format, inputLimit)
            confirm.setOnClickListener {
                // Surrounding whitespace is trimmed, so blank input reaches the callback as an
                // empty string.
                confirmCallback?.invoke(inputEdit.text.toString().trim())
                dismiss()
            }
            cancel.setOnClickListener { dismiss() }
            closeBt.setOnClickListener { dismiss() }
            inputEditBg.setOnClickListener {
                // The field is focused first so the input method has a view to attach to;
                // SHOW_IMPLICIT marks the request as not explicitly made by the user.
                inputEdit.requestFocus()
                val inputMethodManager =
                    inputEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

}
