/*
 * Drives the ranking screen: a collapsing app bar header, a row of text tabs, and a TabLayout
 * bound to a ViewPager2 of pages from PagerFragmentAdapter. initView looks up every child view
 * into a RankingBinding and throws if any is missing, initData attaches scroll, refresh and click
 * listeners, and initListener observes the RankingViewModel LiveData. The shared state is
 * selectedTab: selectTab changes it, updateTabStates reflects it by disabling one header text
 * view, and the pager is then moved to page 1 or a reload is requested. Because binding is
 * lateinit, initView has to run before initData, updateTabStates or selectTab.
 */
package com.aldavia.boba.home.hall.ranking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarWithIStyleFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.MultiSwipeRefreshLayout
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.Models
import app.adapter.RankingBinding
import app.menu.MenuItem2
import ranking.AdminItemListener
import ranking.PagerFragmentAdapter
import ranking.RankingObserver
import ranking.RankingOffsetListener
import ranking.RankingTabCallback
import ranking.RankingTouchListener
import ranking.TabSelectLambda
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import views.ViewFinder
import app.util.recycler.setDebouncedClick
import app.ranking.RankingViewModel

class RankingFragment : TextTitleBarWithIStyleFragment() {

    /**
     * Null until initView creates it and sets it as the pager's adapter.
     */
    var pagerAdapter: PagerFragmentAdapter? = null

    /**
     * Assigned only when all child views are found in initView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RankingBinding
    /**
     * Renames the JVM getter of this private property so that it does not clash with the signature
     * of getViewModel() declared below.
     */
    @get:JvmName("viewModelValue")
    private val viewModel: RankingViewModel by lazy {
        RankingViewModel(this)
    }

    var headerOffset = 0f
    /**
     * Read by updateTabStates: 0 disables anchorGloryRanks, 1 plutocratGloryRanks, 2
     * journalAccountRanks; any other value leaves all three enabled.
     */
    var selectedTab = 0
    var initialTab = 1

    fun getViewModel() = viewModel

    override fun getLayoutId() = R.layout.fragment_ranking

    override fun initView() {
        val view = getContentView()
        // id always holds the id being looked up, so the exception message below can name the
        // exact view that was missing.
        var id = R.id.anchor_glory_ranks
        // look up every required child view; a missing one ends up in the exception below
        run bind@{
            val anchorGloryRanks = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.app_bar_layout
            val appBarLayout = ViewFinder.findChildViewById(id, view) as AppBarLayout? ?: return@bind
            id = R.id.head_icon
            // Some views are looked up only to make sure they exist; the result is discarded.
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.journal_account_ranks
            val journalAccountRanks = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.my_charm_value
            val myCharmValue = ViewFinder.findChildViewById(id, view) as LabTextView? ?: return@bind
            id = R.id.my_charm_value_title
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.my_ranking_container
            val myRankingContainer = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.my_ranking_icon
            val myRankingIcon = ViewFinder.findChildViewById(id, view) as CircleImageView? ?: return@bind
            id = R.id.my_ranking_tips
            val myRankingTips = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.my_ranking_value
            val myRankingValue = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.plutocrat_glory_ranks
            val plutocratGloryRanks = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.rank_value_end_tx
            val rankValueEndTx = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.rank_value_start_tx
            val rankValueStartTx = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.ranking_activity_rule_entrance
            val rankingActivityRuleEntrance = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            // The root view itself is the refresh layout; if it is anything else, this cast throws
            // ClassCastException instead of reaching the exception below.
            val rankingRefreshLayout = view as MultiSwipeRefreshLayout
            id = R.id.ranking_tabLayout
            val rankingTabLayout = ViewFinder.findChildViewById(id, view) as TabLayout? ?: return@bind
            id = R.id.ranking_tabLayout_bg
            val rankingTabLayoutBg = ViewFinder.findChildViewById(id, view) ?: return@bind
            id = R.id.ranking_type_tab_layout_bg
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.ranking_view_pager
            val rankingViewPager = ViewFinder.findChildViewById(id, view) as ViewPager2? ?: return@bind
            binding = RankingBinding(
                anchorGloryRanks, appBarLayout, journalAccountRanks, myCharmValue,
                myRankingContainer, myRankingIcon, myRankingTips, myRankingValue, plutocratGloryRanks,
                rankValueEndTx, rankValueStartTx, rankingActivityRuleEntrance, rankingRefreshLayout, rankingTabLayout,
                rankingTabLayoutBg, rankingViewPager
            )
            pagerAdapter = PagerFragmentAdapter(this)
            binding.rankingViewPager.adapter = pagerAdapter
            binding.rankingRefreshLayout.setSwipeableChildren(*intArrayOf(R.id.ranking_view_pager))
            //绑定tablayout
            TabLayoutMediator(binding.rankingTabLayout, binding.rankingViewPager, RankingTabCallback(this)).attach()
            // Starts on page 1, the same page that selectTab later forces the pager back to.
            binding.rankingViewPager.currentItem = 1
            // With selectedTab still at its initial 0, this leaves anchorGloryRanks disabled.
            updateTabStates()
            // 规则入口
            binding.rankingActivityRuleEntrance.visibility = if (shouldShowRules()) View.VISIBLE else View.GONE
            // Returning from initView itself skips the throw, which only a return@bind on a
            // missing view reaches.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        // Converts 250dp to pixels, rounded to the nearest integer: at density 2.75, 687.5 + 0.5 =
        // 688; at density 3.0, 750.5 truncates to 750.
        val headerHeight =
            (250.0F * requireContext().resources.displayMetrics.density + 0.5F).toInt()
        // The pixel height is handed to the offset listener together with the fragment, so the
        // listener can measure the header's collapse.
        binding.appBarLayout.addOnOffsetChangedListener(RankingOffsetListener(this, headerHeight))
        // RankingTabCallback serves as the refresh listener here and as the tab configuration
        // strategy in initView, each time as a new instance.
        binding.rankingRefreshLayout.setOnRefreshListener(RankingTabCallback(this))
        // 设置点击
        binding.rankingActivityRuleEntrance.setDebouncedClick(TabSelectLambda(this, 0))
        binding.anchorGloryRanks.setDebouncedClick(TabSelectLambda(this, 1))
        binding.plutocratGloryRanks.setDebouncedClick(TabSelectLambda(this, 2))
        binding.journalAccountRanks.setDebouncedClick(TabSelectLambda(this, 3))
        // tab 切换监听
        binding.rankingTabLayout.addOnTabSelectedListener(AdminItemListener(this))
    }

    override fun initListener() {
        // The second argument tells RankingObserver which LiveData it is handling: 0 the loaded tab
        // with the user's own entry, 1 the refreshing flag, 2 toast messages.
        viewModel.loadingState.observe(viewLifecycleOwner, RankingObserver(this, 0))
        viewModel.loading.observe(viewLifecycleOwner, RankingObserver(this, 1))
        viewModel.toastMessages.observe(viewLifecycleOwner, RankingObserver(this, 2))
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).apply {
            applyDefaultStyle()
            if (shouldShowRules()) {
                // The rule icon is added only under the same online-config condition that shows
                // the rule entrance.
                setItemCount(R.drawable.rule_icon)
            }
            hideItem()
            setNavigationIcon(R.drawable.ranking_back_icon)
            // The touch listener is created with this@RankingFragment because a plain this inside
            // apply refers to the ToolbarTitle.
            toolBar.setOnTouchListener(RankingTouchListener(this@RankingFragment, 0))
        }
    }

    override fun isFamilyDetailFragment() = true

    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {
        // no menu item actions on this page
    }

    fun shouldShowRules(): Boolean {
        // make sure the view model is created before the config is read
        getViewModel()
        val onlineConfig = Models.mainModel.onlineConfig
        // Returns false when there is no online config or showRankingRules is null.
        return onlineConfig?.showRankingRules ?: false
    }

    /**
     * Re-enables all three header text views and then disables the one matching selectedTab, so
     * the disabled state marks the selection; for example, selectedTab 2 leaves only
     * journalAccountRanks disabled.
     */
    fun updateTabStates() {
        // 设置选中颜色
        val tabContainer = binding.anchorGloryRanks.apply {
            isEnabled = true
        }
        val tabAnchor = binding.plutocratGloryRanks.apply {
            isEnabled = true
        }
        val tabJournal = binding.journalAccountRanks.apply {
            isEnabled = true
        }
        when (selectedTab) {
            0 -> tabContainer.isEnabled = false
            1 -> tabAnchor.isEnabled = false
            2 -> tabJournal.isEnabled = false
        }
    }

    companion object {
        // 选中tab
        @JvmStatic
        fun selectTab(fragment: RankingFragment, tabType: Int) {
            // Selecting the tab that is already selected does nothing, so no reload is requested.
            if (fragment.selectedTab != tabType) {
                fragment.selectedTab = tabType
                fragment.updateTabStates()
                // 同步ViewPager
                if (fragment.binding.rankingViewPager.currentItem != 1) {
                    fragment.binding.rankingViewPager.currentItem = 1
                } else {
                    fragment.getViewModel().loadRanking(tabType, fragment.binding.rankingViewPager.currentItem)
                }
            }
        }
    }
}
