/*
 * A dialog for editing a remark. onCreate reads the default text, hint, length limit and line
 * count from the arguments. onCreateView checks the required views and builds the binding, and
 * bindViews fills the input and the length counter. onPause saves the text typed so far into
 * defaultText, and the bindViews call in onResume puts it back, so a pause and resume keep the
 * typed text. Text changes, the two buttons and a delayed runnable after the input is focused are
 * all handed to listener objects built with this fragment.
 */
package com.aldavia.boba.user.setting

import app.click.UiActionHandler
import views.ViewFinder
import app.adapter.EditRemarksBinding
import app.util.StringUtils
import app.dispatch3.DispatchRunnable
import app.user.setting.RemarkClickListener
import app.user.setting.RemarkTextWatcherAction
import app.util.recycler.TextWatcherAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment

/**
 * @Description: 修改备注
 */
class EditRemarksDialogFragment: BaseDialogFragment() {
    lateinit var binding: EditRemarksBinding
    /**
     * Starting text for the input; after a pause it holds whatever the user had typed.
     */
    private var defaultText = ""
    private var hintText = ""
    //输入行数
    private var maxLines = 1
    //限制输入长度
    var limitLength = 10
    var presenter: UiActionHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // Without arguments the field defaults stay, so maxLines is 1; with arguments that lack
        // input_line it becomes 2.
        arguments?.apply {
            defaultText = getString("text_default", "")
            hintText = getString("hint_default", "")
            limitLength = getInt("limit_length", 10)
            maxLines = getInt("input_line", 2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fragment_edit_remarks, container, false)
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
                    id = R.id.limit_text
                    val limitText = ViewFinder.findChildViewById(id, view) as TextView?
                    if (limitText != null) {
                        val root = view as LinearLayout
                        // The binding order is root, cancel button, confirm button, input, then
                        // counter.
                        binding = EditRemarksBinding(root, btCancel, btConfirm, inputEdit, limitText)
                        return root
                    }
                }
            }
        }
        // id still holds the last id looked up, so the message names the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Runs from both onViewCreated and onResume, so each resume restores defaultText, which onPause
     * keeps as the typed text, with the cursor at the end. The counter shows the trimmed length over the limit, e.g. "  abc
     * " with limit 10 shows 3/10.
     */
    private fun bindViews(){
        val inputEdit = binding.inputEdit as EditText
        inputEdit.setText(defaultText)
        inputEdit.setSelection(inputEdit.text.length)
        inputEdit.hint = hintText
        inputEdit.maxLines = maxLines
        (binding.limitText as TextView).text = "${StringUtils.trim(defaultText).toString().length}/${limitLength}"
    }

    override fun onPause() {
        super.onPause()
        // Runs before the view leaves the foreground, so the next onResume refills the input with
        // this text instead of the argument.
        defaultText = (binding.inputEdit as EditText).text.toString()
    }

    override fun onResume() {
        super.onResume()
        bindViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first onResume also calls bindViews, so on open the input is filled twice with the
        // same text, since no pause comes in between.
        bindViews()

        // The action fills in the watcher's callbacks before the watcher is registered; it is
        // built with this fragment and the number 1.
        val textWatcherAction = RemarkTextWatcherAction(this, 1)
        val textWatcher = TextWatcherAdapter()
        textWatcherAction.invoke(textWatcher)
        val inputEdit = binding.inputEdit as EditText
        inputEdit.addTextChangedListener(textWatcher)
        inputEdit.requestFocus()
        // Focus is requested at once, and the runnable runs 100 ms later from the input's message
        // queue.
        inputEdit.postDelayed(DispatchRunnable(this, 9), 100L)

        // Confirm and cancel share RemarkClickListener and are told apart by the numbers 0 and 1.
        binding.btConfirm.setOnClickListener(RemarkClickListener(this, 0))

        binding.btCancel.setOnClickListener(RemarkClickListener(this, 1))
    }
}
