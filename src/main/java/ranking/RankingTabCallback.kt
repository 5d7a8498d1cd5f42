/*
 * Serves RankingFragment both as its pull-to-refresh listener and as the tab-title strategy for
 * its TabLayoutMediator.
 */
package ranking

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.home.hall.ranking.RankingFragment

class RankingTabCallback(private val fragment: RankingFragment) :
    SwipeRefreshLayout.OnRefreshListener,
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onRefresh() {
        // Reloads the selected top tab at the pager's current page, with doRefresh set to true.
        fragment.getViewModel().loadTab(fragment.selectedTab, fragment.binding.viewPager.currentItem, doRefresh = true)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Titles come from the adapter's fragments list cast to CharSequence; pagerAdapter must be
        // set before the mediator attaches, or !! throws.
        tab.text = fragment.pagerAdapter!!.fragments[position] as CharSequence
    }
}
