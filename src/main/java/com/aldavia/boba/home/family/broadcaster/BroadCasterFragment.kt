/*
 * Shows a broadcaster channel screen: a swipe-refresh layout wrapping a recycler whose rows come
 * from the view model's listLiveData. initView binds the views, registers one adapter per row type
 * and enables drag reordering. initData then observes the view model, and each onResume fetches
 * the channel list again. Row callbacks are handler objects given the fragment itself, so
 * recycleViewAdapter and binding must be set in initView before any row or drag event arrives.
 */
package com.aldavia.boba.home.family.broadcaster

import com.drakeet.multitype.MultiTypeAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import views.ViewFinder
import com.aldavia.boba.R
import app.boba.dispatch.TeenModeDialog
import app.broadcaster.callbacks.BroadCasterContractAction
import app.broadcaster.callbacks.BroadCasterMenuHandler
import app.broadcaster.callbacks.DragMoveHandler
import app.broadcaster.callbacks.SelectionToggleHandler
import app.broadcaster.callbacks.SignDetailOrFilterHandler
import app.family.ui2.BroadcasterChannelAdapter
import app.family.ui2.BroadcasterHeadAdapter
import app.family.ui2.BroadcasterListAdapter
import app.menu.MenuItem2
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarWithTStyleFragment
import app.ui.expand.BroadcastState
import app.ui.expand.ChannelFilter
import app.ui.expand.ChannelState
import app.util.recycler.setDebouncedClick
import app.util.toast.showCommonToast
import broadcast.BroadcasterFoldViewModel
import com.aldavia.boba.common.LabTextView
import touch.ItemTouchCallback
import com.garlerix.model.Models
import java.util.Collections

class BroadCasterFragment : TextTitleBarWithTStyleFragment() {

    /**
     * The view model is created through the factory on first access, so onResume, initData and the
     * handlers share one instance.
     */
    val viewModel by lazy {
        getViewModelByFactory(BroadcasterFoldViewModel::class.java)
    }
    lateinit var binding: FragmentBroadCasterBinding
    var confirmDialog: ConfirmDialogFragment? = null
    internal var listMenuDialog: ListMenuDialogFragment<String>? = null

    lateinit var recycleViewAdapter: MultiTypeAdapter

    override fun getLayoutId() = R.layout.fragment_broad_caster

    /**
     * This runs on every resume, not just the first, so returning to the screen reloads the
     * channels. channelList is stored before onChannelsLoaded receives the same list.
     */
    override fun onResume() {
        super.onResume()
        viewModel.apply {
            Models.familyModel.loadBroadCasterChannelList({
                channelList = it
                onChannelsLoaded(it)
            }, {
                // Only the failure path signals finished here, which stops the refresh spinner
                // through the observer in initData.
                finishedLiveData.value = true
                it.showCommonToast()
            })
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {

        }
        binding.searchContainer.setDebouncedClick(BroadCasterMenuHandler(this, 0))
    }

    override fun initView() {
        val view = getRootView()
        val refreshLayout = view as SwipeRefreshLayout
        // Look up the required child views; a missing one fails with its resource name
        var missingId = R.id.broad_caster_rv
        val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.edit_bg
            // edit_bg is checked to exist but is not kept in the binding.
            if (ViewFinder.findChildViewById(missingId, view) as LabTextView? != null) {
                missingId = R.id.search_container
                val searchContainer = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                if (searchContainer != null) {
                    binding = FragmentBroadCasterBinding(refreshLayout, recyclerView, searchContainer)
                    with(binding) {
                        // MultiTypeAdapter picks the adapter by the item's class, so every entry
                        // placed in items must be a ChannelFilter, ChannelState or BroadcastState.
                        recycleViewAdapter = MultiTypeAdapter().apply {
                            register(
                                ChannelFilter::class.java, BroadcasterHeadAdapter(
                                    BroadCasterMenuHandler(this@BroadCasterFragment, 1),
                                    BroadCasterContractAction(this@BroadCasterFragment, 1)
                                ))
                            register(
                                ChannelState::class.java, BroadcasterChannelAdapter(SelectionToggleHandler(this@BroadCasterFragment))
                            )
                            // Drag moves reported by the list rows are forwarded to swapItems with
                            // their from and to positions.
                            register(
                                BroadcastState::class.java, BroadcasterListAdapter(SignDetailOrFilterHandler(this@BroadCasterFragment, 0), {

                                }, { _, fromPosition, toPosition ->
                                    swapItems(this@BroadCasterFragment, fromPosition, toPosition)
                                })
                            )
                        }.also {
                            binding.recyclerView.adapter = it
                            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
                        }
                        // ItemTouchHelper turns drag gestures into move callbacks, which
                        // DragMoveHandler handles with access to this fragment.
                        val touchCallback = ItemTouchCallback()
                        touchCallback.moveHandler = DragMoveHandler(this@BroadCasterFragment)
                        ItemTouchHelper(touchCallback)
                            .attachToRecyclerView(binding.recyclerView)
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initData() {
        // Each emission replaces all rows and redraws the whole list, so reorders made through
        // swapItems last only until the next emission.
        viewModel.listLiveData.observe(this) {
            recycleViewAdapter.items = it.dataList
            recycleViewAdapter.notifyDataSetChanged()
        }
        // Stops the refresh spinner whatever value was posted.
        viewModel.finishedLiveData.observe(this) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Any title-bar item action opens the teen-mode dialog; the id and the item are not inspected.
     */
    override fun onItemAction(id: Int, currentItem: MenuItem2, targetView: View) {
        TeenModeDialog(requireContext()).show()
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        // The cast fails with ClassCastException if the title bar is not a ToolbarTitle.
        with(titleBar as ToolbarTitle) {
            setTitle(getString(R.string.broad_caster_fragment_title))
            setItemLabel(getString(R.string.broad_caster_fragment_title_right))
        }
    }

    companion object {
        /**
         * Exchanges two entries of adapter.items in place and tells the adapter that one row
         * moved. For adjacent positions, such as [A, B, C] with 0 and 1 giving [B, A, C], a swap
         * equals a move. The items list must be mutable and both positions in range, or
         * Collections.swap throws.
         */
        fun swapItems(fragment: BroadCasterFragment, fromPosition: Int, toPosition: Int) {
            val adapter = fragment.recycleViewAdapter
            Collections.swap(adapter.items, fromPosition, toPosition)
            adapter.notifyItemMoved(fromPosition, toPosition)
        }
    }
}
