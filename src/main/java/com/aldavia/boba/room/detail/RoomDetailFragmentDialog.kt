/*
 * Shows the room details dialog, with one grid that lists admins, gifts, families, flow records,
 * received gifts and channel detail. initView binds the RecyclerView and registers one item
 * adapter for each view-data class. initListener feeds received gifts and local data into the
 * detail view model's combined LiveData, observes it, and starts the channel-detail and
 * received-gift loads. bindTitleBar styles the toolbar and keeps the room-manager menu item only
 * for admins and above, or for police users. Tapping that item opens a RoomSetInfoDialog.
 */
package com.aldavia.boba.room.detail

import com.drakeet.multitype.MultiTypeAdapter

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.click.AdminNameAdapter
import app.click.ChannelDetailAdapter
import binder.DetailDataHandler
import app.click.FamilyAdapter
import app.click.FlowRecordAdapter
import binder.GiftInfoAdapter
import binder.ReceivedGiftAdapter
import app.click.RoomPresentEmptyAdapter
import bindings.RoomDetailBinding
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.dialog.TextTitleBarWithTStyleDialogFragment
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.header.LiveDataObserver
import app.ui.GridItemDecoration
import app.menu.MenuItem2
import ranking.FunctionObserver
import pelmerel.AdminListener
import pelmerel.FlowRecordListener
import pelmerel.GiftSpanSizeLookup
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import app.util.recycler.dimenToPx
import app.viewdata.AdminItemViewData
import viewdata.ChannelDetailViewData
import app.viewdata.FamilyItem
import app.viewdata.FlowRecordItem
import viewdata.ReceivedGiftViewData
import viewdata.RoomPresentEmptyViewData
import views.ViewFinder
import viewmodel.ChannelDetailCallback
import viewmodel.ChannelDetailErrorHandler
import viewmodel.DetailObserver
import viewmodel.DetailViewModel
import viewmodel.ReceivedGiftsErrorHandler
import viewmodel.ReceivedGiftsListener
import viewmodel.ReceivedGiftsViewModel

class RoomDetailFragmentDialog : TextTitleBarWithTStyleDialogFragment() {

    private lateinit var binding: RoomDetailBinding

    /**
     * Scoped to this fragment and created on first access, which happens in initListener, so it
     * outlives view recreation.
     */
    private val detailViewModel by lazy {
        ViewModelProvider(this).get(DetailViewModel::class.java)
    }

    private val receivedGiftsViewModel by lazy {
        ViewModelProvider(this).get(
            ReceivedGiftsViewModel::class.java
        )
    }

    val adapter = MultiTypeAdapter()
    private var roomSetInfoDialog: RoomSetInfoDialog? = null
    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {
        // Any previous instance is dismissed first, so at most one tracked settings dialog is on
        // screen.
        roomSetInfoDialog?.dismiss()
        roomSetInfoDialog = RoomSetInfoDialog()
        // It is shown on the parent fragment manager and tagged with the class's simple name.
        roomSetInfoDialog?.show(parentFragmentManager, roomSetInfoDialog?.javaClass?.simpleName)
    }

    override fun isCreatePkDialog() = true

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_room_detail
    }

    override fun initView() {
        val root = getContentView()
        val recyclerViewId = R.id.room_detail_rv
        // A missing RecyclerView stops initialisation with an exception naming the resource.
        val recyclerView = ViewFinder.findChildViewById(recyclerViewId, root) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(recyclerViewId)
            )
        // The layout root must be a ConstraintLayout
        root as ConstraintLayout
        val bindingLocal = RoomDetailBinding(recyclerView)
        this.binding = bindingLocal

        // The grid has 4 columns, and GiftSpanSizeLookup decides how many of them each item spans.
        val layoutManager = GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup = GiftSpanSizeLookup(this@RoomDetailFragmentDialog)
        }
        bindingLocal.recyclerView.apply {
            adapter = this@RoomDetailFragmentDialog.adapter
            this.layoutManager = layoutManager
            // The decoration gets a spacing of dimenToPx(14) and the same column count of 4 as the
            // layout manager.
            addItemDecoration(GridItemDecoration(this@RoomDetailFragmentDialog.dimenToPx(14), 4))
        }

        // Each view-data class maps to exactly one item adapter, so items whose class is not
        // registered here cannot be displayed.
        adapter.apply {
            this.register(
                AdminItemViewData::class.java,
                AdminNameAdapter(AdminListener(this@RoomDetailFragmentDialog, 0))
            )

            // 礼物
            this.register(UserModel.GiftInfo::class.java, GiftInfoAdapter(1, false))
            // The empty-state view data is registered next to the gift entries.
            this.register(RoomPresentEmptyViewData::class.java, RoomPresentEmptyAdapter(1, false))

            // AdminListener is reused with the integers 0, 1 and 2 to tell the admin, family and
            // channel-detail rows apart.
            this.register(
                FamilyItem::class.java,
                FamilyAdapter(AdminListener(this@RoomDetailFragmentDialog, 1))
            )
            this.register(
                FlowRecordItem::class.java, FlowRecordAdapter(
                    FlowRecordListener(
                        this@RoomDetailFragmentDialog, 0
                    )
                )
            )

            this.register(ReceivedGiftViewData::class.java, ReceivedGiftAdapter(1, false))

            this.register(
                ChannelDetailViewData::class.java,
                ChannelDetailAdapter(AdminListener(this@RoomDetailFragmentDialog, 2))
            )

        }
    }

    override fun initListener() {
        val detail = detailViewModel
        val gifts = receivedGiftsViewModel.receivedGifts
        // The received gifts are merged into the detail data only once
        if (detail.sourceAdded) {
            Log.i(detail.logTag, "has been added source skip")
        } else {
            detail.sourceAdded = true
            detail.source = gifts
            val combined = detail.combined
            // If receivedGifts is null, only the local data source gets combined.
            if (gifts != null) {
                combined.addSource(gifts, FunctionObserver(2, DetailObserver(detail)))
            }
            combined.addSource(detail.localData, FunctionObserver(2, DetailDataHandler(detail, 3)))
        }
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and a rerun does not stack observers.
        detailViewModel.combined.observe(viewLifecycleOwner, LiveDataObserver(this, 1))

        val channelDetail = detailViewModel
        // Channel detail is only requested when a current channel exists, while received gifts are
        // requested every time.
        if (Models.channelModel.currentChannel != null) {
            Models.channelModel.loadChannelDetail(ChannelDetailCallback(channelDetail), ChannelDetailErrorHandler)
        }
        val receivedGifts = receivedGiftsViewModel
        Models.channelModel.loadReceivedGifts(1, 1000, ReceivedGiftsListener(receivedGifts), ReceivedGiftsErrorHandler)
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).apply {
            this.applyDefaultStyle()
            // menuItem may be null, in which case every menu adjustment is skipped.
            menuItem?.let {
                // A positive extraFlags is the label's background resource (MenuView).
                it.extraFlags = R.color.transparent
                // Each change to the item is pushed to the menu view with updateMenuItem; editing
                // the item alone does not refresh it.
                getMenu().updateMenuItem(it)
            }
            setTitle(this@RoomDetailFragmentDialog.resources.getString(R.string.boba_room_detailis))
            menuItem?.let {
                it.title = getString(R.string.room_manager)
                getMenu().updateMenuItem(it)
            }
            menuItem?.let {
                val container = getMenu()
                val color = resources.getColor(R.color.color_white, null)
                // The menu view is looked up by a tag equal to the item's menuId, and the colour
                // applies only if that view is a TextView.
                val itemView = container.findViewWithTag<View>(it.menuId)
                if (itemView is TextView) {
                    itemView.setTextColor(color)
                }
            }
            getDivider().visibility = View.VISIBLE
            getDivider().setBackgroundResource(R.color.mulled_wine)

            // A null selfInfo or role makes the comparison false, so such users fall through to
            // hideItem unless they are police.
            if (Models.channelModel.selfInfo?.role?.isAtLeast(ChannelModel.Role.Admin) == true ||
                Models.userModel.loggedUser?.isPolice == true
            ) return

            hideItem()
        }
    }
}
