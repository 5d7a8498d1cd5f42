/*
 * Asks the user for a PK duration in a confirm-style dialog. Arguments set the limits, and
 * initView finds the views, builds the binding, and wires up a text watcher and focus. initData
 * then attaches the three click listeners. Because binding is lateinit and is assigned only in
 * initView, initData relies on initView having run first.
 */
package com.aldavia.boba.room

import app.room2.DurationClickListener
import app.room2.DurationTextWatcher
import app.room2.PkCreateHandler
import app.util.recycler.TextWatcherAdapter
import app.dispatch3.DispatchRunnable
import app.chat.model.ChatInfoDao
import views.ViewFinder
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment

class InputPkDurationDialogFragment : BaseDialogFragment() {

    lateinit var binding: ChatInfoDao
    /**
     * 60 and 2 hold only until handleArguments overwrites both. A missing key there gives 0 from
     * Bundle.getInt, not these defaults.
     */
    var maxTime: Int = 60
    var maxLength: Int = 2
    var watcher: PkCreateHandler? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_input_pk_duration
    }

    override fun handleArguments(arguments: Bundle) {
        maxTime = arguments.getInt("maxTime")
        maxLength = arguments.getInt("maxLength")
    }

    override fun getStyleRes(): Int {
        return R.style.DialogStyle
    }

    override fun isConfirmDialog(): Boolean {
        return true
    }

    override fun initData() {
        (binding.rootLayout as LinearLayout).setOnClickListener(DurationClickListener(this, 0))
        (binding.closeView as ImageView).setOnClickListener(DurationClickListener(this, 1))
        (binding.btConfirm as Button).setOnClickListener(DurationClickListener(this, 2))
    }

    override fun initView() {
        val rootView = getContentView()
        // Views are looked up in a fixed order, and missingId tracks the last id tried, so the
        // exception names the first view that is missing. title_tv is only checked for presence
        // and is not kept.
        var missingId = R.id.bt_confirm
        val btConfirm = ViewFinder.findChildViewById(missingId, rootView) as Button?
        if (btConfirm != null) {
            missingId = R.id.close_view
            val closeView = ViewFinder.findChildViewById(missingId, rootView) as ImageView?
            if (closeView != null) {
                val rootLayout = rootView as LinearLayout
                missingId = R.id.input_edit
                val inputEdit = ViewFinder.findChildViewById(missingId, rootView) as EditText?
                if (inputEdit != null) {
                    missingId = R.id.input_limit_des
                    val inputLimitDes = ViewFinder.findChildViewById(missingId, rootView) as TextView?
                    if (inputLimitDes != null) {
                        missingId = R.id.title_tv
                        if (ViewFinder.findChildViewById(missingId, rootView) as TextView? != null) {
                            val newBinding = ChatInfoDao()
                            newBinding.btConfirm = btConfirm
                            newBinding.closeView = closeView
                            newBinding.rootLayout = rootLayout
                            newBinding.inputEdit = inputEdit
                            binding = newBinding
                            // maxTime fills the format of the limit text. For example, 60 is
                            // inserted into the pk_input_max_duration_time_format string.
                            inputLimitDes.text = getString(R.string.pk_input_max_duration_time_format, maxTime)
                            // Build the watcher and let the callback configure it before attaching
                            val textWatcher = TextWatcherAdapter()
                            DurationTextWatcher(this, newBinding, 1).invoke(textWatcher)
                            inputEdit.addTextChangedListener(textWatcher)
                            // Focus is requested at once, and the DispatchRunnable runs 100 ms
                            // later on the input view's message queue.
                            inputEdit.requestFocus()
                            inputEdit.postDelayed(DispatchRunnable(newBinding, 19), 100L)
                            return
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
