/*
 * Builds the room manager dialog itself instead of letting DialogFragment create one. onCreate
 * makes the styled dialog, and onCreateDialog runs after it. That method sets the layout, binds
 * the views, gives both lists adapters that share one view model, attaches pull-to-refresh and two
 * observers of that model, then starts the first load. refreshAdminList shows the spinner and asks
 * the channel model for the managers, passing an updater bound to the view model. On failure it
 * stops the spinner and shows the message.
 */
package com.aldavia.boba.room.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView

import androidx.core.app.DialogCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.click.ActionLambda
import app.room.dialog.AdminListAdapter
import app.room.dialog.AdminListAdapter2
import app.room.dialog.AdminListUpdater
import app.room.dialog.CallbackAdapter2
import app.room.dialog.ListObserver
import app.room.dialog.UserCardViewModel
import app.util.toast.CommonUtils

import com.aldavia.boba.R
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.garlerix.model.Models

/**
 * The room's managers, opened from the room settings: super admins (at most 2) and admins (at most
 * 20), each with its role button; pull to reload.
 */
class AdminListDialog : DialogFragment() {

    private lateinit var adminDialog: Dialog
    lateinit var binding: FragmentAdminListBinding

    val viewModel by lazy { ViewModelProvider(this)[UserCardViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adminDialog = Dialog(requireActivity(), R.style.dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adminDialog.setContentView(R.layout.fragment_admin_list)
        CommonUtils.applyInsetsToDialog(adminDialog)
        // requireViewById throws if the layout lacks the id, so a missing view fails here rather
        // than later.
        val titleBar = DialogCompat.requireViewById(adminDialog, R.id.title_bar) as TextTitleBarView
        titleBar.setTitle(getString(R.string.room_manager))
        titleBar.setNavIconOnClickListener(ActionLambda(this, 6))
        binding = FragmentAdminListBinding(
            DialogCompat.requireViewById(adminDialog, R.id.swipe_refresh_layout) as SwipeRefreshLayout,
            DialogCompat.requireViewById(adminDialog, R.id.super_admin_title) as TextView,
            DialogCompat.requireViewById(adminDialog, R.id.super_admin_Rv) as RecyclerView,
            DialogCompat.requireViewById(adminDialog, R.id.normal_admin_title) as TextView,
            DialogCompat.requireViewById(adminDialog, R.id.admin_Rv) as RecyclerView
        )
        binding.recycler.layoutManager = LinearLayoutManager(context)
        // Both adapters get the same view model as owner. The second one starts with an empty user
        // list.
        binding.recycler.adapter = AdminListAdapter2().apply { owner = viewModel }
        binding.recycler2.layoutManager = LinearLayoutManager(context)
        binding.recycler2.adapter = AdminListAdapter().apply { owner = viewModel; users = emptyList() }
        binding.swipeRefresh.setOnRefreshListener(CallbackAdapter2(this, 0))
        // Observed with the fragment as lifecycle owner, so both observers stay attached until the
        // fragment itself is destroyed.
        viewModel.targetLiveData.observe(this, ListObserver(0, binding, this))
        viewModel.stateLiveData.observe(this, ListObserver(1, binding, this))
        // Must come after binding is assigned, because refreshAdminList reads binding.
        refreshAdminList()
        return adminDialog
    }

    /** Loads the room's managers again. */
    fun refreshAdminList() {
        // With no current channel, nothing is loaded and the spinner is not touched.
        if (Models.channelModel.currentChannel == null) return
        binding.swipeRefresh.isRefreshing = true
        Models.channelModel.loadManagers(AdminListUpdater(viewModel)) { message ->
            binding.swipeRefresh.isRefreshing = false
            CommonUtils.showCommonToast(message)
        }
    }
}
