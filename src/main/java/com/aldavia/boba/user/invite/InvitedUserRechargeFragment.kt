/*
 * Lists recharges made by invited users for a chosen period, built the same way as the invited
 * user list but on its own layout. onCreateView checks seven views and fills a DetailListBinding.
 * initView registers binders for InvitedRechargeInfo rows and for an empty-tip item, and adds
 * InvitedUserRechargeScrollListener. initListener observes rechargesFeed and requests recharges
 * for searchType. Unlike the user list, that request depends on Models.mainModel.onlineConfig
 * being present, not on a logged user.
 */
package com.aldavia.boba.user.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.CallbackLambda
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.adapter.DetailListBinding
import invite.ui.InviteEmptyAdapter
import invite.ui.InviteRechargeAdapter
import invite.model.InviteEmptyTipItem
import app.invitation.InvitationViewModel
import app.invite.GenericClickListener
import app.invite.InvitedUserRechargeViewModelProvider
import app.invite.InvitedUserRechargeItemClickHandler
import inviteui.InvitedUserRechargeScrollListener
import com.drakeet.multitype.MultiTypeAdapter
import app.syvinex.callbacks.FragmentLiveDataObserver
import views.ViewFinder
import app.util.recycler.setDebouncedClick

class InvitedUserRechargeFragment : BaseFragment() {

    /**
     * Holds only InvitedRechargeInfo and InviteEmptyTipItem items, the types registered in
     * initView.
     */
    val adapter = MultiTypeAdapter()
    val viewModel by lazy(InvitedUserRechargeViewModelProvider(this))
    /**
     * Starts as ThisMonth and is read when initListener sends the request.
     */
    var searchType: UserModel.InvitationSearchType = UserModel.InvitationSearchType.ThisMonth
    lateinit var binding: DetailListBinding
    var filterDialog : InviteFilterDialogFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflater.inflate(R.layout.fragment_invited_recharge_list, container, false)
        // Id of the view looked up last; named in the error if that view is missing
        var id = R.id.invite_recharge_count
        val inviteRechargeCount = ViewFinder.findChildViewById(id, binding) as TextView?
        if (inviteRechargeCount != null) {
            id = R.id.invite_time
            val inviteTime = ViewFinder.findChildViewById(id, binding) as TextView?
            if (inviteTime != null) {
                id = R.id.invited_recharge_recycler_view
                val listView = ViewFinder.findChildViewById(id, binding) as RecyclerView?
                if (listView != null) {
                    id = R.id.time_begin
                    // Kept as a plain View; only its presence is checked.
                    val timeBegin = ViewFinder.findChildViewById(id, binding)
                    if (timeBegin != null) {
                        id = R.id.title_bar_back
                        val iconStart = ViewFinder.findChildViewById(id, binding) as ImageView?
                        if (iconStart != null) {
                            id = R.id.title_bar_container
                            // title_bar_container is checked but not stored.
                            if ((ViewFinder.findChildViewById(id, binding) as FrameLayout?) != null) {
                                id = R.id.title_bar_filter
                                val iconEnd = ViewFinder.findChildViewById(id, binding) as ImageView?
                                if (iconEnd != null) {
                                    val root = binding as ConstraintLayout
                                    // Here the recharge count fills the slot after root and the
                                    // time text the next one.
                                    this.binding = DetailListBinding(root, inviteRechargeCount, inviteTime, listView, timeBegin, iconStart, iconEnd)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if invite_time is missing, id still
        // names it, since only the recharge count was found before it.
        throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))
    }

    override fun initData() {
        // Back and filter use indexes 1 and 3 here, where the user list fragment uses 0 and 2.
        binding.iconStart.setOnClickListener(GenericClickListener(this, 1))
        binding.iconEnd.setDebouncedClick(CallbackLambda(this, 3))
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(context)
        binding.listView.layoutManager = layoutManager

        adapter.register(UserModel.InvitedRechargeInfo::class.java, InviteRechargeAdapter(InvitedUserRechargeItemClickHandler(this)))

        adapter.register(InviteEmptyTipItem::class.java, InviteEmptyAdapter(1, false))

        // Both binders are registered before the adapter is attached, so rows of either type can
        // be bound from the first layout pass.
        binding.listView.adapter = adapter

        binding.listView.addOnScrollListener(InvitedUserRechargeScrollListener(this))
    }

    override fun initListener() {
        // With no online config, nothing is observed or requested and the list stays empty.
        Models.mainModel.onlineConfig?.let {
            // The observer is added before the request and tied to the fragment's lifecycle.
            viewModel.rechargesFeed.observe(this, FragmentLiveDataObserver(this, 15))
            viewModel.requestRecharges(searchType, false)
        }
    }

}
