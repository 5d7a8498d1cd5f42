/*
 * Hall list page for one menu, showing a grid of channel cards that is built the first time the
 * fragment becomes visible. onFirstVisible reads its arguments, binds the views, and registers a
 * banner row and a one- or two-span card type. It gives the shared recommendChannels list to the
 * adapter, requests banners, and routes refresh and load-more through HallItemRefreshListener. It
 * also observes the refresh_list event for the fragment's lifecycle. loadChannelPage keeps paging
 * state in pageInfo, restarting it on refresh and advancing it on load-more.
 */
package com.aldavia.boba.home.hall.newhall

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boba.dispatch.DispatchLambda
import app.syvinex.callbacks.FragmentLiveDataObserver
import com.drakeet.multitype.MultiTypeAdapter
import app.header.HallItemErrorHandler
import app.header.HallItemPageHandler
import app.header.HallItemRefreshListener
import app.header.HallItemResponseHandler
import app.header.HallItemSpanLookup
import app.home2.BrandBannerAdapter
import app.home2.DoubleSpanChannelAdapter
import app.home2.SingleSpanChannelAdapter
import app.adapter.ListSection
import views.ViewFinder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.VisibilityFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import grid.GridSpacingDecoration
import paging.PageState

/**
 * 大厅列表页
 */
class BobaHallitemFragment : VisibilityFragment(R.layout.fragment_bobahall_item) {

    var index: Int = 0
    var menuId: Int = 0
    var columnType: Int = 0
    val adapter = MultiTypeAdapter()
    val  data = arrayListOf<Any>()
    val titleRes = ListSection()
    val recommendChannels = arrayListOf<Any>()

    /**
     * Replaced by a fresh PageState on each refresh, so a stale page count does not carry over.
     */
    var pageInfo = PageState()
    lateinit var binding: FragmentBobahallItemBinding

    override fun onFirstVisible() {
        // The !! throws when the fragment has no arguments; a missing key reads as 0.
        index = arguments?.getInt("index")!!
        menuId = arguments?.getInt("menuId")!!
        columnType = arguments?.getInt("columnType")!!
        val view = requireView()
        var id = R.id.boba_hall_nodata_tv
        val noDataView = ViewFinder.findChildViewById(id, view) as TextView?
        if (noDataView != null) {
            id = R.id.mRecyclerView
            val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.refreshLayout
                val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    view as LinearLayout
                    binding = FragmentBobahallItemBinding(noDataView, recyclerView, refreshLayout)
                    val bannerAdapter = BrandBannerAdapter(1, false)
                    adapter.register(ListSection::class.java, bannerAdapter)
                    // columnType is the span count; GridLayoutManager throws for a count below 1,
                    // so a columnType of 0 stops here.
                    recyclerView.layoutManager = GridLayoutManager(activity, columnType).apply {
                        spanSizeLookup = HallItemSpanLookup(this@BobaHallitemFragment)
                    }
                    // Only columnType 1 gets the single-span card; every other value gets the
                    // double-span card.
                    if (columnType == 1) {
                        adapter.register(MainModel.ChannelInfoInSearch::class.java, SingleSpanChannelAdapter(1, false))
                    } else {
                        adapter.register(MainModel.ChannelInfoInSearch::class.java, DoubleSpanChannelAdapter(1, false))
                    }
                    recyclerView.addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.normal_space)))
                    // The adapter holds this same list, so changes to recommendChannels appear
                    // once the adapter is notified.
                    adapter.items = recommendChannels //数据List
                    recyclerView.adapter = adapter
                    refreshLayout.apply {
                        setOnRefreshListener(HallItemRefreshListener(this@BobaHallitemFragment))
                        setOnLoadMoreListener(HallItemRefreshListener(this@BobaHallitemFragment))
                    }
                    recommendChannels.clear()
                    // Banners load with arguments 1 and 100; error handler code 0 is for banner
                    // failures and code 1 for channel-page failures.
                    Models.mainModel.loadBanners(1, 100, HallItemPageHandler(this@BobaHallitemFragment), HallItemErrorHandler(this@BobaHallitemFragment,0))
                    // The fragment is the lifecycle owner, so the subscription follows its
                    // lifecycle; FragmentLiveDataObserver code 29 handles each event.
                    LiveEventBus.get<Any?>("refresh_list").observe(this, FragmentLiveDataObserver(this@BobaHallitemFragment, 29))
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    }

    /**
     * Exceptions thrown while posting DispatchLambda code 25 are printed, not rethrown.
     */
    fun postAction() {
        try {
            Models.post { DispatchLambda(this@BobaHallitemFragment, 25).invoke() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * i is passed through to loadChannels. When v is false, loading restarts at the fresh
     * PageState's page. When v is true, the next page loads while one remains: at current 2 of 3
     * pages it loads page 3, and at 3 of 3 it calls postAction.
     */
    fun loadChannelPage(i: Int, v: Boolean) {
        if (v.not()) {
            pageInfo = PageState()
            Models.mainModel.loadChannels(
                i,
                pageInfo.current,
                pageInfo.size,
                HallItemResponseHandler(this), HallItemErrorHandler(this,1)
            )
        } else {
            if (pageInfo.current < pageInfo.pages) {
                pageInfo.current += 1
                Models.mainModel.loadChannels(
                    i,
                    pageInfo.current,
                    pageInfo.size,
                    HallItemResponseHandler(this), HallItemErrorHandler(this,1)
                )
            } else {
                postAction()
            }
        }
    }

}
