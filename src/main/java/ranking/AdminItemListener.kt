package ranking

import com.aldavia.boba.home.hall.ranking.RankingFragment
import com.google.android.material.tabs.TabLayout

/**
 * The ranking screen's period tabs: the page shown becomes the period whose own-ranking row the
 * header follows, and that period's ranking of the selected tab is loaded (cached lists come back
 * at once).
 */
class AdminItemListener(private val fragment: RankingFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.initialTab = tab.position
        fragment.getViewModel().loadRanking(fragment.selectedTab, tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
