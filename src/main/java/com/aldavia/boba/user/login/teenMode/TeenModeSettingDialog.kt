/*
 * Shows the teen-mode settings dialog in its on or off state. initView builds binding from the
 * required views and sets the icon, state text and action label for that state. initData then
 * attaches the click listeners to those views, so initView has to run first because binding is
 * lateinit.
 */
package com.aldavia.boba.user.login.teenMode

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.boba.dispatch.TeenModeSettingClickListener
import app.util.toast.CommonUtils
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment

class TeenModeSettingDialog : BaseDialogFragment() {

    /**
     * Defaults to false when the argument is missing, so the off state is shown.
     */
    var inTeenMode = false
    lateinit var binding: DialogTeenmodeSettingBinding

    override fun getLayoutId(): Int {
        return R.layout.dialog_teenmode_setting
    }

    override fun handleArguments(args: Bundle) {
        inTeenMode = args.getBoolean("IN_TEEN_MODE", inTeenMode)
    }

    override fun initData() {
        // Back uses listener code 0 and the plan link uses code 1.
        binding.titleBarBack.setOnClickListener(TeenModeSettingClickListener(this, 0))
        binding.teenmodePlan.setOnClickListener(TeenModeSettingClickListener(this, 1))

        // The setting button gets a different listener code per state: 2 while in teen mode, 3
        // otherwise.
        if (inTeenMode) {
            binding.teenmodeSetting.setOnClickListener(TeenModeSettingClickListener(this, 2))
        } else {
            binding.teenmodeSetting.setOnClickListener(TeenModeSettingClickListener(this, 3))
        }

    }

    override fun initView() {
        val root: View = getContentView()
        // Same failure as generated view binding when a required child view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val teenmodeContent: TextView =
            ViewFinder.findChildViewById(R.id.teenmode_content, root) as TextView? ?: throw missingView(R.id.teenmode_content)
        val teenmodeIcon: ImageView =
            ViewFinder.findChildViewById(R.id.teenmode_icon, root) as ImageView? ?: throw missingView(R.id.teenmode_icon)
        val teenmodePlan: TextView =
            ViewFinder.findChildViewById(R.id.teenmode_plan, root) as TextView? ?: throw missingView(R.id.teenmode_plan)
        val teenmodeSetting: TextView =
            ViewFinder.findChildViewById(R.id.teenmode_setting, root) as TextView? ?: throw missingView(R.id.teenmode_setting)
        val teenmodeState: TextView =
            ViewFinder.findChildViewById(R.id.teenmode_state, root) as TextView? ?: throw missingView(R.id.teenmode_state)
        val teenmodeText: TextView =
            ViewFinder.findChildViewById(R.id.teenmode_text, root) as TextView? ?: throw missingView(R.id.teenmode_text)
        val titleBarBack: ImageView =
            ViewFinder.findChildViewById(R.id.title_bar_back, root) as ImageView? ?: throw missingView(R.id.title_bar_back)
        val titleBarLayout: ConstraintLayout =
            ViewFinder.findChildViewById(R.id.title_bar_layout, root) as ConstraintLayout?
                ?: throw missingView(R.id.title_bar_layout)
        val rootView: ConstraintLayout = root as ConstraintLayout

        binding = DialogTeenmodeSettingBinding(
            teenmodeIcon, teenmodePlan, teenmodeSetting,
            teenmodeState, teenmodeText, titleBarBack, titleBarLayout
        )

        CommonUtils.applyTopInset(titleBarLayout)

        // The on state uses the in-mode icon, the open state text and the close label, and hides
        // teenmodeText with INVISIBLE so its space is kept. The off state uses the opposite set
        // and shows teenmodeText.
        if (inTeenMode) {
            (binding.teenmodeIcon as ImageView).setImageResource(R.drawable.teenmode_in_icon)
            (binding.teenmodeState as TextView).text = resources.getString(R.string.dialog_teen_mode_state_open)
            (binding.teenmodeSetting as TextView).text = resources.getString(R.string.dialog_teen_mode_close)
            binding.teenmodeText.visibility = View.INVISIBLE
        } else {
            (binding.teenmodeState as TextView).text = resources.getString(R.string.dialog_teen_mode_state_close)
            (binding.teenmodeIcon as ImageView).setImageResource(R.drawable.teenmode_out_icon)
            (binding.teenmodeSetting as TextView).text = resources.getString(R.string.dialog_teen_mode_open)
            binding.teenmodeText.visibility = View.VISIBLE
        }

    }
}
