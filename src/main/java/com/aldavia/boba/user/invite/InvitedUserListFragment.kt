/*
 * Lists the users invited by the logged-in user for a chosen period, with back and filter icons in
 * the title bar. onCreateView checks seven views and builds a DetailListBinding. initView sets up
 * the RecyclerView with binders for invited users and for an empty-tip item, and adds
 * AdminItemListener for scrolling. initListener, only when a user is logged in, observes the view
 * model's usersFeed and requests users for searchType.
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
import invite.ui.InvitedUserAdapter
import invite.model.InviteEmptyTipItem
import app.invitation.InvitationViewModel
import inviteui.AdminItemListener
import app.invite.GenericClickListener
import app.invite.InvitedUserListViewModelProvider
import app.invite.InvitedUserListItemClickHandler
import com.drakeet.multitype.MultiTypeAdapter
import app.syvinex.callbacks.FragmentLiveDataObserver
import views.ViewFinder
import app.util.recycler.setDebouncedClick

class InvitedUserListFragment : BaseFragment() {

    /**
     * Created with the fragment. Items given to it must be InvitedUserInfo or InviteEmptyTipItem,
     * the two types registered in initView.
     */
    val adapter = MultiTypeAdapter()
    val viewModel by lazy(InvitedUserListViewModelProvider(this))
    lateinit var binding: DetailListBinding
    /**
     * Starts as ThisMonth; initListener sends whatever value it holds at that moment.
     */
    var searchType: UserModel.InvitationSearchType = UserModel.InvitationSearchType.ThisMonth
    var filterDialog : InviteFilterDialogFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflater.inflate(R.layout.fragment_invited_user_list, container, false)
        // Id of the view looked up last; named in the error if that view is missing
        var id = R.id.invite_time
        val inviteTime = ViewFinder.findChildViewById(id, binding) as TextView?
        if (inviteTime != null) {
            id = R.id.invite_user_count
            val inviteUserCount = ViewFinder.findChildViewById(id, binding) as TextView?
            if (inviteUserCount != null) {
                id = R.id.invited_user_recycler_view
                val listView = ViewFinder.findChildViewById(id, binding) as RecyclerView?
                if (listView != null) {
                    id = R.id.time_begin
                    // time_begin is taken as a plain View, so any view type passes.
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
                                    // In this binding the invite time fills the slot after root
                                    // and the invited user count the next one.
                                    this.binding = DetailListBinding(root, inviteTime, inviteUserCount, listView, timeBegin, iconStart, iconEnd)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the seven lookups returns null, naming the id left in id. For
        // example, it names invited_user_recycler_view if the list is missing.
        throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))
    }

    override fun initData() {
        binding.iconStart.setOnClickListener(GenericClickListener(this, 0))
        // The filter icon uses setDebouncedClick with CallbackLambda index 2, while the back icon
        // takes a plain listener with index 0.
        binding.iconEnd.setDebouncedClick(CallbackLambda(this, 2))
    }

    override fun initView() {

        val layoutManager = LinearLayoutManager(context)
        binding.listView.layoutManager = layoutManager
        adapter.register(UserModel.InvitedUserInfo::class.java, InvitedUserAdapter(InvitedUserListItemClickHandler(this)))
        adapter.register(InviteEmptyTipItem::class.java, InviteEmptyAdapter(1, false))
        binding.listView.adapter = adapter
        // Added after the adapter is attached; the listener receives this fragment.
        binding.listView.addOnScrollListener(AdminItemListener(this))
    }

    override fun initListener() {
        // With no logged user, nothing is observed and no users are requested, so the list stays
        // empty.
        Models.userModel.loggedUser?.let {
            viewModel.usersFeed.observe(this, FragmentLiveDataObserver(this, 14))
            viewModel.requestInvitedUsers(searchType, false)
        }
    }
}
