/*
 * Shows the logged-in user's invitation summary: invite code with a copy action, profile, totals
 * for invites and recharges, and entrances to the detail lists. onCreateView inflates the layout
 * and checks fourteen views in a fixed order, keeping eleven of them plus the root in an
 * InviteFragmentBinding and throwing for the first one missing. initData wires five controls to
 * InviteClickListener and initView adjusts the code text. initListener, only when a user is logged
 * in, observes the shared view model's info and error feeds and then asks for the invitation data.
 * The binding must be assigned in onCreateView before any of the init methods read it.
 */
package com.aldavia.boba.user.invite

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.chat2.CallbackLambda
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.Models
import app.adapter.InviteFragmentBinding
import app.user.callbacks.StringEventObserver
import app.invitation.InvitationInfoCallback
import app.invitation.InvitationViewModel
import app.invite.InviteViewModelLazy
import app.invite.InviteClickListener
import app.syvinex.callbacks.FragmentLiveDataObserver
import views.ViewFinder

class InviteFragment : BaseFragment() {

    /**
     * Made through InviteViewModelLazy against the host activity (with its factory when it is an
     * InjectActivity), so the invite screens of one activity share it.
     */
    val viewModel by lazy(InviteViewModelLazy(this))
    /**
     * Assigned only by onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InviteFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, since the fragment system adds the returned
        // root itself.
        val binding = inflater.inflate(R.layout.fragment_invite,container, false)
        // Id of the view looked up last; named in the error if that view is missing
        var id = R.id.invite_code
        val inviteCode = ViewFinder.findChildViewById(id, binding) as LabTextView?
        if (inviteCode != null) {
            id = R.id.invite_code_copy
            val inviteCodeCopy = ViewFinder.findChildViewById(id, binding) as LabTextView?
            if (inviteCodeCopy != null) {
                id = R.id.invite_detail_entrance
                val inviteDetailEntrance = ViewFinder.findChildViewById(id, binding) as TextView?
                if (inviteDetailEntrance != null) {
                    id = R.id.invite_info_container
                    // This container, invite_tips_container and title_bar_container are only
                    // checked for presence and are not stored in the binding.
                    if ((ViewFinder.findChildViewById(id, binding) as ConstraintLayout?) != null) {
                        id = R.id.invite_tips_container
                        if ((ViewFinder.findChildViewById(id, binding) as LinearLayout?) != null) {
                            id = R.id.recharge_detail_entrance
                            val rechargeDetailEntrance = ViewFinder.findChildViewById(id, binding) as TextView?
                            if (rechargeDetailEntrance != null) {
                                id = R.id.title_bar_back
                                val titleBarBack = ViewFinder.findChildViewById(id, binding) as ImageView?
                                if (titleBarBack != null) {
                                    id = R.id.title_bar_container
                                    if ((ViewFinder.findChildViewById(id, binding) as FrameLayout?) != null) {
                                        id = R.id.title_bar_refresh
                                        val titleBarRefresh = ViewFinder.findChildViewById(id, binding) as ImageView?
                                        if (titleBarRefresh != null) {
                                            id = R.id.total_invite_count
                                            val totalInviteCount = ViewFinder.findChildViewById(id, binding) as TextView?
                                            if (totalInviteCount != null) {
                                                id = R.id.total_recharge_count
                                                val totalRechargeCount = ViewFinder.findChildViewById(id, binding) as TextView?
                                                if (totalRechargeCount != null) {
                                                    id = R.id.user_detail_user_icon
                                                    val userIcon = ViewFinder.findChildViewById(id, binding) as CircleImageView?
                                                    if (userIcon != null) {
                                                        id = R.id.user_id
                                                        val userId = ViewFinder.findChildViewById(id, binding) as TextView?
                                                        if (userId != null) {
                                                            id = R.id.user_nick_name
                                                            val userNickName = ViewFinder.findChildViewById(id, binding) as TextView?
                                                            if (userNickName != null) {
                                                                // The cast requires a ConstraintLayout root; any
                                                                // other root throws ClassCastException here instead
                                                                // of the missing-view error.
                                                                val root = binding as ConstraintLayout
                                                                this.binding = InviteFragmentBinding(root, inviteCode, inviteCodeCopy, inviteDetailEntrance, rechargeDetailEntrance, titleBarBack,
                                                                    titleBarRefresh, totalInviteCount, totalRechargeCount, userIcon, userId, userNickName)
                                                                return root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and id is left at that view's id. For example, if
        // title_bar_refresh is missing, the message names it after the eight checks before it
        // passed.
        throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))
    }

    override fun initData() {

        // Each control gets a listener holding this fragment and its own index, from 0 for back to
        // 4 for code copy.
        binding.titleBarBack.setOnClickListener(InviteClickListener(this, 0))
        binding.titleBarRefresh.setOnClickListener(InviteClickListener(this, 1))
        binding.inviteDetailEntrance.setOnClickListener(InviteClickListener(this, 2))
        binding.rechargeDetailEntrance.setOnClickListener(InviteClickListener(this, 3))
        binding.inviteCodeCopy.setOnClickListener(InviteClickListener(this, 4))
    }

    override fun initView() {
        // Assigning CENTER_VERTICAL replaces the whole gravity, so the text is centred vertically
        // and TextView falls back to start alignment horizontally.
        binding.inviteCode.gravity = Gravity.CENTER_VERTICAL
    }

    override fun initListener() {
        // With no logged user, nothing is observed or requested, so the views keep the values from
        // the layout.
        Models.userModel.loggedUser?.let {
            // Both observers are attached before the load call and bound to the fragment's
            // lifecycle.
            viewModel.infoFeed.observe(this, FragmentLiveDataObserver(this, 13))

            viewModel.errorFeed.observe(this, StringEventObserver(2))

            // The request goes through the view model's userModel. Both the success callback and
            // the error lambda are built around the same view model whose feeds are observed
            // above.
            viewModel.userModel.loadInvitationInfo(InvitationInfoCallback(viewModel), CallbackLambda(viewModel, 10))
        }
    }
}
