/*
 * Shows an editable list of quick-input phrases in a vertical RecyclerView backed by
 * QuickInputAdapter, which starts empty and is filled through the callback given to
 * viewModel.loadQuickInput. The title view works as the submit control. Its enabled state comes
 * from the "allow_submit" LiveEventBus event, and that state decides whether the back key leaves
 * at once or first asks for confirmation.
 */
package com.aldavia.boba.home.chat

import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.XBBaseDialogFragment
import app.adapter.ForwardingAdapter
import app.chat2.EditChatQuickInputCallback
import app.chat2.EditChatQuickInputClickListener
import app.chat2.QuickInputAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import app.adapter.RecyclerBinding
import app.chat2.EditChatQuickInputBinder
import com.garlerix.model.EditQuickInput
import com.garlerix.model.QuickInput
import app.compat.AppHelper
import app.util.AppUtils
import app.priletec.MessageViewModel

class EditChatQuickInputActivity : BaseActivity() {

    /**
     * Created on first use and scoped to this activity, so it survives configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(MessageViewModel::class.java) }

    /**
     * The binder's result is cast to RecyclerBinding; any other result type throws
     * ClassCastException on first access.
     */
    val binding by lazy { EditChatQuickInputBinder(this, 0)() as RecyclerBinding }
    companion object {
        const val DEFAULT_POSITION = 0
    }

    val inputItems = ArrayList<EditQuickInput>()
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var editQuickInputAdapter: QuickInputAdapter
    public var quickInputs: List<QuickInput>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.applyScreenAdaptation(this,                             application,  )
        // First access to binding happens here, so the lazy binder runs before any view lookups
        // below.
        setContentView(binding.root)
        binding.icon.setOnClickListener { finish() }
        binding.title.setOnClickListener(EditChatQuickInputClickListener(this, 1))

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        editQuickInputAdapter = QuickInputAdapter(ArrayList(), this, ForwardingAdapter(this, 0))
        binding.recyclerView.setAdapter(editQuickInputAdapter)
        viewModel.loadQuickInput(EditChatQuickInputCallback(this, 0), { })

        // Observing with this activity as lifecycle owner stops delivery once it is destroyed; a
        // non-Boolean value would throw on the cast.
        LiveEventBus.get<Any>("allow_submit").observe(this) { it ->
            binding.title.setEnabled(it as Boolean)
        }
    }

    /**
     * With the title disabled, back goes to the default handling; with it enabled, back opens the
     * confirmation dialog and is not passed on. Every other key returns false without reaching
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!binding.title.isEnabled) {
                return super.onKeyDown(keyCode, event)
            }
            showExitConfirmDialog()
        }
        return false
    }

    fun showExitConfirmDialog() {
        var finishTipsString = resources.getString(R.string.quick_input_finish_tips)
        var suerString = resources.getString(R.string.boba_sure)

        var confirmTipsDialogFragmentNew =
            AppHelper.createConfirmTipsDialog(finishTipsString, suerString)
        // Finishing runs only when the user confirms; dismissing the dialog keeps the screen open.
        confirmTipsDialogFragmentNew.dialogCallback = { finish() }
        // Showing while allowing state loss avoids an exception if the activity's state has
        // already been saved.
        confirmTipsDialogFragmentNew?.let { XBBaseDialogFragment.showAllowingStateLoss(it, supportFragmentManager, "") }
    }
}
