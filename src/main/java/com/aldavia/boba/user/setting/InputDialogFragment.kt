/*
 * A single-text input dialog with the same flow as the remark editor but no length counter.
 * onCreate reads the text, hint, limit and line count from the arguments. onCreateView checks the
 * cancel button, the confirm button and the input, then builds the binding, and bindViews fills
 * the input. Here onResume itself copies the input's text into defaultText before rebinding, and
 * there is no onPause.
 */
package com.aldavia.boba.user.setting

import views.ViewFinder
import app.user.setting.InputClickListener
import app.user.setting.InputTextWatcherAction
import app.dispatch3.DispatchRunnable
import app.util.recycler.TextWatcherAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment


/**
 * @Description: 输入
 */
class InputDialogFragment: BaseDialogFragment() {
    lateinit var binding: DialogFragmentInputBinding
    private var defaultText = ""
    private var hintText = ""
    //输入行数
    private var maxLines = 2
    //限制输入长度
    var limitLength = 10
    var presenter: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // Without arguments, maxLines stays 2 and limitLength stays 10, the same values the
        // argument lookups fall back to.
        arguments?.apply {
            defaultText = getString("text_default", "")
            hintText = getString("hint_default", "")
            limitLength = getInt("limit_length", 10)
            maxLines = getInt("input_line", 2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fragment_input, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.bt_cancel
        val btCancel = ViewFinder.findChildViewById(id, view) as Button?
        if (btCancel != null) {
            id = R.id.bt_confirm
            val btConfirm = ViewFinder.findChildViewById(id, view) as Button?
            if (btConfirm != null) {
                id = R.id.input_edit
                val inputEdit = ViewFinder.findChildViewById(id, view) as EditText?
                if (inputEdit != null) {
                    val root = view as LinearLayout
                    // firstView is btCancel, secondView is btConfirm and thirdView is the input;
                    // the casts and listeners below depend on this order.
                    binding = DialogFragmentInputBinding(root, btCancel, btConfirm, inputEdit)
                    return root
                }
            }
        }
        // id still holds the last id looked up, so the message names the first view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Runs from both onViewCreated and onResume; onResume first keeps the typed text as defaultText,
     * so a resume puts it back and places the cursor at its end.
     */
    private fun bindViews(){
        val inputEdit = binding.thirdView as EditText
        inputEdit.setText(defaultText)
        inputEdit.setSelection(inputEdit.text.length)
        inputEdit.hint = hintText
        inputEdit.maxLines = maxLines
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the input already holds defaultText from onViewCreated, so this copy
        // leaves it unchanged.
        defaultText = (binding.thirdView as EditText).text.toString()
        bindViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        val textWatcherAction = InputTextWatcherAction(this, 1)
        val textWatcher = TextWatcherAdapter()
        // The action fills in the watcher's callbacks before the watcher is added to the input.
        textWatcherAction.invoke(textWatcher)
        val inputEdit = binding.thirdView as EditText
        inputEdit.addTextChangedListener(textWatcher)
        inputEdit.requestFocus()
        // Like the remark editor, a runnable runs 100 ms after focus is requested; here it is
        // numbered 10.
        inputEdit.postDelayed(DispatchRunnable(this, 10), 100L)

        // secondView is the confirm button, given listener number 0.
        binding.secondView.setOnClickListener(InputClickListener(this, 0))

        // firstView is the cancel button, given listener number 1.
        binding.firstView.setOnClickListener(InputClickListener(this, 1))
    }
}
