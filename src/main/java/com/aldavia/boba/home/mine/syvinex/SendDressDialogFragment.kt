/*
 * Shows a confirm dialog with a text input and confirm and cancel buttons. initView checks that
 * all five expected views exist and stores three of them in the binding. It then attaches a text
 * watcher configured by WordLimitFunction, focuses the input and wires both buttons to
 * SendDressClickListener.
 */
package com.aldavia.boba.home.mine.syvinex

import android.widget.EditText
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.LabTextView
import app.syvinex.callbacks.GiveDressAction
import app.syvinex.callbacks.SendDressClickListener
import app.syvinex.callbacks.WordLimitFunction
import app.svga.ActionRunnable
import app.util.recycler.TextWatcherAdapter
import views.ViewFinder

class SendDressDialogFragment : BaseDialogFragment() {

    /**
     * Nothing in this class assigns it, so it stays null until it is set from outside.
     */
    var sendCallback: GiveDressAction? = null

    lateinit var binding: DialogFragmentSentDressBinding

    val maxLength = 12

    override fun getLayoutId(): Int = R.layout.dialog_fragment_sent_dress

    override fun getStyleRes(): Int = R.style.DialogStyle

    override fun isConfirmDialog(): Boolean = true

    override fun initView() {
        val view = getContentView()

        // missingId tracks the last lookup, so the exception names the view that was absent. The
        // two tips views are only checked, not kept.
        var missingId = R.id.bt_cancel
        val cancelButton = ViewFinder.findChildViewById(missingId, view) as LabTextView?
        if (cancelButton != null) {
            missingId = R.id.bt_confirm
            val confirmButton = ViewFinder.findChildViewById(missingId, view) as LabTextView?
            if (confirmButton != null) {
                missingId = R.id.input_edit
                val inputEdit = ViewFinder.findChildViewById(missingId, view) as EditText?
                if (inputEdit != null) {
                    missingId = R.id.tips_desc
                    if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                        missingId = R.id.tips_title
                        if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                            binding = DialogFragmentSentDressBinding(cancelButton, confirmButton, inputEdit)
                            val textWatcher = TextWatcherAdapter()
                            // The watcher is configured before it is added, so the very first
                            // change to the input already passes through it.
                            WordLimitFunction(this, 1).invoke(textWatcher)
                            inputEdit.addTextChangedListener(textWatcher)
                            binding.inputEdit.requestFocus()
                            // Posted on the input, so it runs on the main thread 100 ms after
                            // focus is requested.
                            binding.inputEdit.postDelayed(ActionRunnable(this, 8), 100L)
                            binding.confirmButton.setOnClickListener(SendDressClickListener(this, 0))
                            binding.cancelButton.setOnClickListener(SendDressClickListener(this, 1))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
