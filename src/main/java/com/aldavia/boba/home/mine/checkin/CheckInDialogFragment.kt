/*
 * Shows a sign-in prompt whose tip text comes from the user model's signInPrompt, rendered as
 * HTML. initView looks up the layout's views and fails fast if any is missing. It packs four of
 * them into a binding that initData then wires to click handlers, so initView has to run first.
 * When the dialog closes, onDismiss hands the current notifyOnDismiss value to dismissListener.
 */
package com.aldavia.boba.home.mine.checkin

import android.content.DialogInterface
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import binding.DialogCheckInBinding
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.RoundImageView
import com.garlerix.model.Models
import app.util.recycler.setDebouncedClick
import app.checkin.CheckInDialogClickLambda
import viewmodel.CheckInViewModel
import views.ViewFinder

/**
 * Sign-in prompt dialog. Its details button opens CheckInActivity, its check-in button signs in from here and its
 * close button dismisses it; callers react through dismissListener.
 */
class CheckInDialogFragment : BaseDialogFragment() {

    /**
     * Passed unchanged to dismissListener on every dismiss, and stays true unless something sets
     * it to false before the dialog closes.
     */
    var notifyOnDismiss = true

    var dismissListener: ((Boolean) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke(notifyOnDismiss)
    }

    /**
     * Resolved against the hosting activity, so it shares one CheckInViewModel with that
     * activity's other fragments; lazy defers requireActivity() until the first read, which must
     * happen while the fragment is attached.
     */
    val infoLazy = lazy { ViewModelProvider(requireActivity())[CheckInViewModel::class.java] }

    override fun getLayoutId() = R.layout.dialog_fragment_check_in

    lateinit var binding: DialogCheckInBinding

    override fun initData() {
        // Both buttons get the same handler type with this fragment; only the second argument
        // differs, 0 for the detail link and 1 for the check-in button.
        binding.checkInGoToDetail.setDebouncedClick(CheckInDialogClickLambda(this, 0))

        binding.checkInButton.setDebouncedClick(CheckInDialogClickLambda(this, 1))

        binding.checkInClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        val view = getContentView()

        // Fails the same way a generated view binding does when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Throws if the view is absent, or ClassCastException if it exists with another type.
        val checkInButton = ViewFinder.findChildViewById(R.id.check_in_button, view) as LabTextView?
            ?: missingView(R.id.check_in_button)
        val checkInClose = ViewFinder.findChildViewById(R.id.check_in_close, view) as ImageView?
            ?: missingView(R.id.check_in_close)
        val checkInContinuousRewardTips =
            ViewFinder.findChildViewById(R.id.check_in_continuous_reward_tips, view) as TextView?
                ?: missingView(R.id.check_in_continuous_reward_tips)
        val checkInGoToDetail = ViewFinder.findChildViewById(R.id.check_in_go_to_detail, view) as TextView?
            ?: missingView(R.id.check_in_go_to_detail)
        // Checked for presence only; the binding keeps just four views.
        ViewFinder.findChildViewById(R.id.check_in_reward_icon, view) as RoundImageView?
            ?: missingView(R.id.check_in_reward_icon)
        ViewFinder.findChildViewById(R.id.check_in_title, view) as TextView?
            ?: missingView(R.id.check_in_title)
        ViewFinder.findChildViewById(R.id.dialog_bg, view) as RoundImageView?
            ?: missingView(R.id.dialog_bg)
        ViewFinder.findChildViewById(R.id.dialog_container, view) as ConstraintLayout?
            ?: missingView(R.id.dialog_container)
        // Throws ClassCastException unless the layout root is a ConstraintLayout.
        view as ConstraintLayout
        binding = DialogCheckInBinding(
            checkInButton,
            checkInClose,
            checkInContinuousRewardTips,
            checkInGoToDetail
        )
        // A null prompt becomes empty text; markup in the prompt renders as styled text.
        val reward = Models.userModel.signInPrompt ?: ""
        binding.checkInContinuousRewardTips.text = Html.fromHtml(reward)
    }
}
