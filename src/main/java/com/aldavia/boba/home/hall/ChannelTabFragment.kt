/*
 * Builds the home channel tab: a swipe-refresh root holding an app bar with action icons, a tab
 * strip over a ViewPager2 of home page menus, and a four-column match list. initView resolves
 * every view and stores the binding, then attaches the pager adapter, tab mediator and match list
 * only when the online config is present. initData wires the app bar listener, the icon clicks and
 * refresh on that same binding, so initView must run first. initListener observes session status
 * and match items, loads the first channel page and requests the home match list, adding the
 * results to matchListModel. ChannelTabController acts as both the tab configuration strategy and
 * the refresh listener.
 */
package com.aldavia.boba.home.hall

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import channel.ChannelListState
import channel.MatchListViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.MultiSwipeRefreshLayout
import com.garlerix.model.Models
import app.util.recycler.setDebouncedClick
import app.channel.ui.AppBarOffsetListener
import app.channel.ui.ChannelPagerAdapter
import app.channel.ui.ChannelTabClickHandler
import app.channel.ui.ChannelTabController
import app.channel.ui.ChannelTabObserver
import app.channel.ui.GuestLoginPrompt
import app.channel.ui.MatchListAdapter
import viewmodels.bindToFragment
import app.viewmodel.LiveDataViewModel
import views.ViewFinder

class ChannelTabFragment : BaseFragment() {

    val sessionModel by lazy {
        loadViewModelByActivity(
            LiveDataViewModel::class.java
        )
    }
    val channelListModel by lazy { loadViewModelByActivity(ChannelListState::class.java) }
    private val matchListModel by lazy { loadViewModelByActivity(MatchListViewModel::class.java) }
    private var pagerAdapter: ChannelPagerAdapter? = null
    /**
     * Set in initView before any early return, so initData can use it even when there is no online
     * config.
     */
    lateinit var binding: FragmentHomeChannelTabBinding
    override fun getLayoutId(): Int = R.layout.fragment_home_channel_tab


    override fun initData() {
        binding.apply {
            appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
            createRoomImg.setDebouncedClick(GuestLoginPrompt(this@ChannelTabFragment))
            // The index tells ChannelTabClickHandler which entry was tapped: 0 for the ranking
            // list, 1 for search.
            entranceRankingList.setDebouncedClick(ChannelTabClickHandler(0, this@ChannelTabFragment))
            searchRoomImg.setDebouncedClick(ChannelTabClickHandler(1, this@ChannelTabFragment))
            swipeRefreshLayout.setOnRefreshListener(ChannelTabController(this@ChannelTabFragment))
        }
    }


    override fun initView() {
        val root = requireContentView()
        // Throws with the resource name for any required view that is missing.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val appBarLayout = ViewFinder.findChildViewById(R.id.app_bar_layout, root) as AppBarLayout?
            ?: missingView(R.id.app_bar_layout)
        // The content view itself is the refresh layout, and the cast throws if the layout root is
        // some other type.
        val swipeRefreshLayout = root as MultiSwipeRefreshLayout
        val tabLayout = ViewFinder.findChildViewById(R.id.channel_tabLayout, root) as TabLayout?
            ?: missingView(R.id.channel_tabLayout)
        val viewPager = ViewFinder.findChildViewById(R.id.channel_view_pager, root) as ViewPager2?
            ?: missingView(R.id.channel_view_pager)
        val createRoomImg = ViewFinder.findChildViewById(R.id.create_room_img, root) as ImageView?
            ?: missingView(R.id.create_room_img)
        val entranceRankingList = ViewFinder.findChildViewById(R.id.entrance_ranking_list, root) as ImageView?
            ?: missingView(R.id.entrance_ranking_list)
        val matchList = ViewFinder.findChildViewById(R.id.match_list, root) as RecyclerView?
            ?: missingView(R.id.match_list)
        // This lookup and the two container lookups below only assert that the views exist; their
        // results are not stored.
        ViewFinder.findChildViewById(R.id.match_title_icon, root) as ImageView?
            ?: missingView(R.id.match_title_icon)
        val searchRoomImg = ViewFinder.findChildViewById(R.id.search_room_img, root) as ImageView?
            ?: missingView(R.id.search_room_img)
        ViewFinder.findChildViewById(R.id.tab_layout_container, root) as FrameLayout?
            ?: missingView(R.id.tab_layout_container)
        ViewFinder.findChildViewById(R.id.title_bar_container, root) as LinearLayout?
            ?: missingView(R.id.title_bar_container)

        // dao and binding refer to the same object.
        val dao = FragmentHomeChannelTabBinding(
            appBarLayout,
            swipeRefreshLayout,
            tabLayout,
            viewPager,
            createRoomImg,
            entranceRankingList,
            matchList,
            searchRoomImg,
        ).also {
            binding = it
        }

        // Without online config there are no menus, so the method stops here and the pager, tabs
        // and match list stay unset.
        if (Models.mainModel.onlineConfig == null) {
            return
        }
        val menus = Models.mainModel.onlineConfig!!.homePageMenus
        pagerAdapter = ChannelPagerAdapter(this, menus)
        dao.apply {
            viewPager.adapter = pagerAdapter
            // Passing false for autoRefresh means the tabs are not rebuilt when the pager
            // adapter's data changes.
            TabLayoutMediator(
                tabLayout,
                viewPager,
                false,
                ChannelTabController(this@ChannelTabFragment)
            ).attach()
            // Passes the pager's ID to the refresh layout as its swipeable child.
            swipeRefreshLayout.setSwipeableChildren(R.id.channel_view_pager)
        }

        dao.matchList.run {

            layoutManager = GridLayoutManager(context, 4)
            // The match adapter starts with an empty list.
            adapter = MatchListAdapter().apply {
                items = emptyList()
            }
        }

    }


    override fun initListener() {

        // Observer indexes 0 and 1 tell the session status source apart from the match items.
        sessionModel.status.observe(
            viewLifecycleOwner, ChannelTabObserver(this, 0)
        )
        matchListModel.items.observe(
            viewLifecycleOwner, ChannelTabObserver(
                this, 1
            )
        )
        sessionModel.bindToFragment(this)

        // The first page loads on the activity-scoped channel list model.
        ChannelListState.loadFirstPage(channelListModel)
        val matchModel = matchListModel
        // Each result the first callback receives goes to matchListModel.add; the second callback
        // does nothing.
        Models.mainModel.requestHomeMatchList({ matchModel.add(it) }, {})

    }

}
