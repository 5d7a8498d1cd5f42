/*
 * Hosts a tabbed ranking page under a tab title bar. initView checks that the ViewPager2 exists,
 * builds the binding and a MomentPagerAdapter, and links the pager to the toolbar's tab layout
 * through TabLayoutMediator. initData then hands the root swipe layout's refresh to a
 * RankingRefreshTabHandler, and initListener observes the fragment-scoped view model's status.
 * Both binding and rankingAdapter are lateinit and first assigned in initView, so reading them
 * before it runs throws UninitializedPropertyAccessException.
 */
package com.aldavia.boba.room

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.dialog.TabLayoutTitleBarDialogFragment
import com.aldavia.boba.common.MultiSwipeRefreshLayout
import com.garlerix.model.Models
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.ui2.MomentPagerAdapter
import app.room2.RankingRefreshTabHandler
import app.viewmodel.LiveDataViewModel
import app.titlebar.TabTitleBar
import app.titlebar.TitleBar2
import viewmodels.bindToFragment
import views.ViewFinder

class RoomUserOnlineRankingDialogFragment : TabLayoutTitleBarDialogFragment() {

    /**
     * Scoped to this fragment and created on first access.
     */
    val viewModel by lazy { ViewModelProvider(this)[LiveDataViewModel::class.java] }
    lateinit var binding: DialogFragmentRoomRankingBinding

    internal lateinit var rankingAdapter: MomentPagerAdapter

    override fun getLayoutId(): Int = R.layout.dialog_fragment_room_ranking

    override fun initData() {

        (binding.first as MultiSwipeRefreshLayout).setOnRefreshListener(RankingRefreshTabHandler(this))
    }

    override fun initView() {
        val view = getContentView()
        // The layout root must itself be the MultiSwipeRefreshLayout; any other root type fails
        // this cast with ClassCastException.
        val swipeRefresh = view as MultiSwipeRefreshLayout
        val pagerId = R.id.room_rank_view_pager
        val pager = ViewFinder.findChildViewById(pagerId, view) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(pagerId)
            )
        binding = DialogFragmentRoomRankingBinding(swipeRefresh, pager)
        swipeRefresh.setSwipeableChildren(R.id.room_rank_view_pager)
        // No current channel, or no value, counts as rankings hidden.
        val showRankings = Models.channelModel.currentChannel?.showRankings ?: false
        rankingAdapter = MomentPagerAdapter(this, showRankings)
        (binding.second as ViewPager2).adapter = rankingAdapter

        // Runs after the adapter is set, because TabLayoutMediator.attach throws if the ViewPager2
        // has no adapter yet.
        TabLayoutMediator(
            (toolbar as TabTitleBar).tabLayout, binding.second as ViewPager2, RankingRefreshTabHandler(this)
        ).apply {
            attach()
        }
        // With rankings hidden, the tab indicator is drawn transparent so that no tab looks
        // selected.
        if (!showRankings) {
            (toolbar as TabTitleBar).tabLayout.setSelectedTabIndicatorColor(
                (toolbar as TabTitleBar).resources.getColor(
                    R.color.transparent, null
                )
            )
        }
    }

    override fun initListener() {

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.status.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 26))

        bindToFragment(viewModel, this)
    }

    override fun isCreatePkDialog(): Boolean = true

    override fun bindTitleBar(titleBar: TitleBar2) {
        titleBar as TabTitleBar
        titleBar.setNavigationIcon(R.drawable.left_back_white)
        titleBar.setBackgroundColor(R.color.transparent)
        titleBar.hideDivider()
    }
}
