/*
 * Shows one home menu's grid list of titles, banner sections and channel cards, fed either by a
 * banner request (when "hot") or by paged channel requests. onViewCreated reads the arguments,
 * builds the MultiTypeAdapter and grid, attaches the refresh, load-more and retry listeners, then
 * starts the first load. loadPage decides between a fresh reload, the next page or just posting a
 * refresh, and loadChannels sends the request tagged with the generation and page number. onResume
 * reapplies channel lock overrides and reloads when the lock selection index has changed.
 */
package com.aldavia.boba.home.hall.newhall

import app.room2.UiActionHandler
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.header.HomeHotBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.view.BobaStateView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import app.boba.dispatch.DispatchLambda
import app.header.ChannelLockCache
import app.header.HomeHotErrorHandler
import app.header.HomeHotPageHandler
import app.header.HomeHotRefreshListener
import app.header.HomeHotResponseHandler
import hallhandlers.HomeHotSpanSizeLookup
import app.header.LiveDataObserver
import app.home2.BrandBannerAdapter
import app.home2.HotTitleAdapter
import app.home2.RoomAdapter
import com.drakeet.multitype.MultiTypeAdapter
import paging.PageState
import app.adapter.ListSection

class HomeHotFragment : Fragment() {

    /**
     * Set in onCreateView, bound again to the same view in onViewCreated and cleared in
     * onDestroyView.
     */
    var binding: HomeHotBinding? = null
    /**
     * Chooses banners instead of paged channels, both on first load and on a reload from onResume.
     */
    var hot: Boolean = false
    var menuId = 0

    // Bumped on every reload so that responses of older requests are ignored
    var generation: Int = 0

    /**
     * Set true before each channel request; while true, a load-more only posts a refresh instead
     * of sending a second request.
     */
    var loading: Boolean = false
    val adapter = MultiTypeAdapter()
    val items = ArrayList<Any>()
    /**
     * Grid span count; each row holds this many spans.
     */
    var columnType = 1

    /**
     * Snapshot of the lock selection index; onResume reloads when the cache's value differs from
     * it.
     */
    var lastVersion: Int = ChannelLockCache.selectedIndex
    val cache = ListSection()
    val extraItems = ArrayList<Any>()

    /**
     * Replaced with a fresh PageState on every full reload.
     */
    var paging = PageState()

    fun loadBanners() {
        Models.mainModel.loadBanners(1, 100, HomeHotPageHandler(this), UiActionHandler(this, 8))
    }

    /**
     * For example, at current page 2 of 3, a load-more advances to page 3 and requests it with the
     * unchanged generation; at page 3 of 3 it only posts the refresh.
     */
    fun loadPage(menuId: Int, isMore: Boolean) {

        if (!isMore) {
            // Pre-incremented, so the new request carries a number higher than any request still
            // in flight.
            val currentIndex = ++generation
            paging = PageState()

            loadChannels(menuId, currentIndex, isMore)

        } else {
            if (loading) {
                postRefresh()
                return
            }
            if (paging.current < paging.pages) {
                paging.current += 1
                loadChannels(menuId, generation, isMore)
            } else {
                postRefresh()
            }
        }
    }

    /**
     * The page number is read into a local before the call, so the response handler keeps the page
     * that was requested even if paging is later advanced or replaced.
     */
    fun loadChannels(
        menuId: Int,
        currentIndex: Int,
        isMore: Boolean,
    ) {
        loading = true
        val current = paging.current
        Models.mainModel.loadChannels(
            menuId, current, paging.size,
            HomeHotResponseHandler(currentIndex, this, current),
            HomeHotErrorHandler(currentIndex, this, isMore)
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = HomeHotBinding.bind(inflater.inflate(R.layout.fragment_home_hot, container, false))
        return binding!!.rootView as LinearLayout
    }

    /**
     * Bumping generation makes replies that arrive after the view is gone carry an outdated
     * number, and clearing loading lets the next view page again.
     */
    override fun onDestroyView() {
        generation++
        loading = false
        super.onDestroyView()
        binding = null
    }

    /**
     * Any channel whose override returns a different instance is swapped in place; a single full
     * notify follows only if at least one entry changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        var updated = false
        for (entry in items.withIndex()) {
            val channel = entry.value as? MainModel.ChannelInfoInSearch ?: continue
            val locked = ChannelLockCache.applyLockOverride(channel)
            if (locked !== channel) {
                items[entry.index] = locked
                updated = true
            }
        }
        if (updated) adapter.notifyDataSetChanged()
        if (lastVersion != ChannelLockCache.selectedIndex) {
            lastVersion = ChannelLockCache.selectedIndex
            if (hot) loadBanners() else loadPage(menuId, false)
        }
    }

    /**
     * Any exception from posting is printed and swallowed, so callers continue normally.
     */
    fun postRefresh() {
        try {
            Models.post { DispatchLambda(this, 27).invoke() }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        hot = arguments?.getBoolean("hot") ?: false
        // Arguments must be set before the view is created; unlike the other values, menuId has no
        // fallback.
        menuId = arguments?.getInt("menuId")!!
        columnType = arguments?.getInt("columnType") ?: 1

        binding = HomeHotBinding.bind(view)

        adapter.register(String::class.java,
            HotTitleAdapter(1, false)
        )

        adapter.register(
            ListSection::class.java,
            BrandBannerAdapter(1, false)
        )

        // HomeHotSpanSizeLookup decides how many of the columnType spans each position takes.
        val gridLayoutManager = GridLayoutManager(activity, columnType)
        gridLayoutManager.spanSizeLookup = HomeHotSpanSizeLookup(this)

        binding?.let {
            (it.primaryView as RecyclerView).run {
                layoutManager = gridLayoutManager
                itemAnimator = null
                this@HomeHotFragment.adapter.register(
                    MainModel.ChannelInfoInSearch::class.java,
                    RoomAdapter(1, false)
                )
                // Every view type is registered before the items and the adapter are attached.
                this@HomeHotFragment.adapter.items = items
                binding?.let { b ->
                    (b.primaryView as RecyclerView).adapter = this@HomeHotFragment.adapter
                }
            }
        }

        binding?.let { b ->
            (b.secondaryView as SmartRefreshLayout).setOnRefreshListener(HomeHotRefreshListener(this))
        }

        binding?.let { b ->
            (b.secondaryView as SmartRefreshLayout).setOnLoadMoreListener(HomeHotRefreshListener(this))
        }
        // Fragment fields outlive a destroyed view, so the list is emptied before the first load
        // for this view.
        items.clear()

        binding?.let {
            (it.tertiaryView as BobaStateView).setOnRetryListener(HomeHotRefreshListener(this))
            (it.tertiaryView as BobaStateView).setLoadingView(R.string.boba_loading_title)
        }

        if (hot) loadBanners() else loadPage(menuId, false)

        // Observing with the view lifecycle stops delivery once the view is destroyed.
        LiveEventBus.get<Any?>("refresh_list").observe(viewLifecycleOwner, LiveDataObserver(this, 0))

    }
}
