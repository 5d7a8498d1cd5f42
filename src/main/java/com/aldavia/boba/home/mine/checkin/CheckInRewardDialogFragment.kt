/*
 * Shows the outcome of a sign-in: a headline and sub-tip from signInInfo in the activity-scoped
 * CheckInViewModel, plus one row for each reward in the first two list slots. handleArguments
 * reads whether the detail link should appear. initView builds the binding and fills every text
 * and image from signInInfo, and initData wires the two buttons. So initView must run before
 * initData, and handleArguments before initView for the flag to apply. Any dismissal, by button or
 * otherwise, ends in onDismiss calling rewardDismissListener with no arguments.
 */
package com.aldavia.boba.home.mine.checkin

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.framework.res.widget.CircleImageView
import app.adapter.DialogCheckInRewardBinding
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick
import viewmodel.CheckInViewModel
import views.ViewFinder

/**
 * Sign-in result dialog showing at most two rewards from the activity's CheckInViewModel. Both
 * buttons dismiss it; the detail link also opens the check-in screen.
 */
class CheckInRewardDialogFragment : BaseDialogFragment() {

    /**
     * Runs after every dismissal and gets no hint of which button caused it.
     */
    var rewardDismissListener: (() -> Unit)? = null

    /**
     * Defaults to false, so the detail link stays hidden unless the arguments carry
     * visibleToDetail set to true.
     */
    var visibleToDetail: Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        rewardDismissListener?.invoke()
    }

    override fun getLayoutId() = R.layout.dialog_fragment_check_in_reward

    override fun handleArguments(bundle: Bundle) {
        // getBoolean returns false when the key is absent.
        visibleToDetail = bundle.getBoolean("visibleToDetail")
    }

    lateinit var binding: DialogCheckInRewardBinding

    /**
     * Shared with other fragments of the same activity; it is first read in initView, which needs
     * the fragment attached for requireActivity().
     */
    val infoLazy = lazy { ViewModelProvider(requireActivity())[CheckInViewModel::class.java] }

    override fun initData() {
        binding.confirmButton.setOnClickListener {
            dismiss()
        }
        binding.checkInGoToDetail.setDebouncedClick {
            dismiss()
            startActivity(Intent(requireContext(), CheckInActivity::class.java))
        }
    }

    override fun initView() {
        val view = getContentView()

        // Fails the same way a generated view binding does when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup throws if its view is absent or has another type; the lookups whose result
        // is not stored only check presence, since the binding keeps twelve views.
        val checkInGoToDetail = ViewFinder.findChildViewById(R.id.check_in_go_to_detail, view) as TextView?
            ?: missingView(R.id.check_in_go_to_detail)
        ViewFinder.findChildViewById(R.id.check_in_reward_container, view) as ConstraintLayout?
            ?: missingView(R.id.check_in_reward_container)
        val checkInRewardGroup = ViewFinder.findChildViewById(R.id.check_in_reward_group, view) as Group?
            ?: missingView(R.id.check_in_reward_group)
        val checkInRewardGroup1 = ViewFinder.findChildViewById(R.id.check_in_reward_group_1, view) as Group?
            ?: missingView(R.id.check_in_reward_group_1)
        val checkInRewardIcon = ViewFinder.findChildViewById(R.id.check_in_reward_icon, view) as ImageView?
            ?: missingView(R.id.check_in_reward_icon)
        val checkInRewardIcon1 = ViewFinder.findChildViewById(R.id.check_in_reward_icon_1, view) as ImageView?
            ?: missingView(R.id.check_in_reward_icon_1)
        ViewFinder.findChildViewById(R.id.check_in_reward_icon_bg, view) as CircleImageView?
            ?: missingView(R.id.check_in_reward_icon_bg)
        ViewFinder.findChildViewById(R.id.check_in_reward_icon_bg_1, view) as CircleImageView?
            ?: missingView(R.id.check_in_reward_icon_bg_1)
        val checkInRewardName = ViewFinder.findChildViewById(R.id.check_in_reward_name, view) as TextView?
            ?: missingView(R.id.check_in_reward_name)
        val checkInRewardName1 = ViewFinder.findChildViewById(R.id.check_in_reward_name_1, view) as TextView?
            ?: missingView(R.id.check_in_reward_name_1)
        val checkInRewardNumberTv = ViewFinder.findChildViewById(R.id.check_in_reward_number_tv, view) as LabTextView?
            ?: missingView(R.id.check_in_reward_number_tv)
        val checkInRewardNumberTv1 = ViewFinder.findChildViewById(R.id.check_in_reward_number_tv_1, view) as LabTextView?
            ?: missingView(R.id.check_in_reward_number_tv_1)
        val checkInRewardTips = ViewFinder.findChildViewById(R.id.check_in_reward_tips, view) as TextView?
            ?: missingView(R.id.check_in_reward_tips)
        val checkInSuccessDays = ViewFinder.findChildViewById(R.id.check_in_success_days, view) as TextView?
            ?: missingView(R.id.check_in_success_days)
        val confirmButton = ViewFinder.findChildViewById(R.id.confirm_button, view) as LabTextView?
            ?: missingView(R.id.confirm_button)
        ViewFinder.findChildViewById(R.id.dialog_bg, view) as RoundImageView?
            ?: missingView(R.id.dialog_bg)
        ViewFinder.findChildViewById(R.id.dialog_container, view) as ConstraintLayout?
            ?: missingView(R.id.dialog_container)
        ViewFinder.findChildViewById(R.id.head_icon, view) as ImageView?
            ?: missingView(R.id.head_icon)
        // Throws ClassCastException unless the layout root is a ConstraintLayout.
        view as ConstraintLayout
        binding = DialogCheckInRewardBinding(
            checkInGoToDetail,
            checkInRewardGroup,
            checkInRewardGroup1,
            checkInRewardIcon,
            checkInRewardIcon1,
            checkInRewardName,
            checkInRewardName1,
            checkInRewardNumberTv,
            checkInRewardNumberTv1,
            checkInRewardTips,
            checkInSuccessDays,
            confirmButton
        )
        // Reads the flag set by handleArguments; if the arguments were never handled, the flag
        // keeps false and the link is hidden.
        checkInGoToDetail.isVisible = visibleToDetail
        // signInInfo may be null; every read below then falls back to empty text or a hidden
        // reward row.
        val info = infoLazy.value.signInInfo
        // Prompt and sub-prompt are parsed as HTML, so markup in them shows as styling; a null
        // field gives an empty line.
        binding.checkInSuccessDays.text = Html.fromHtml(info?.prompt ?: "")
        binding.checkInRewardTips.text = Html.fromHtml(info?.subPrompt ?: "")
        // getOrNull keeps out-of-range indexes from throwing. A one-item list fills only the first
        // row, an empty or null list fills neither, and items past the second are never shown.
        val firstOrNull = info?.rewards?.getOrNull(0)
        val secondOrNull = info?.rewards?.getOrNull(1)
        // Each row's visibility is set before its fields are filled, so a missing reward leaves
        // that row's views untouched but invisible.
        binding.checkInRewardGroup.isVisible = firstOrNull != null
        binding.checkInRewardGroup1.isVisible = secondOrNull != null
        if (firstOrNull != null) {
            binding.checkInRewardIcon.loadShopImage(firstOrNull.giftIcon)
            // count is shown as its plain decimal string, so 5 becomes "5" with no grouping or
            // units.
            binding.checkInRewardNumberTv.text = firstOrNull.count.toString()
            binding.checkInRewardName.text = firstOrNull.giftName
        }
        if (secondOrNull != null) {
            // Same filling as the first row, aimed at the views with the 1 suffix.
            binding.checkInRewardIcon1.loadShopImage(secondOrNull.giftIcon)
            binding.checkInRewardNumberTv1.text = secondOrNull.count.toString()
            binding.checkInRewardName1.text = secondOrNull.giftName
        }
    }
}
