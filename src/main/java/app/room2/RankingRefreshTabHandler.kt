/*
 * Serves the online ranking dialog as both its pull-to-refresh listener and the tab-title strategy
 * for its TabLayoutMediator.
 */
package app.room2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.viewmodel.LiveDataViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.common.MultiSwipeRefreshLayout
import com.aldavia.boba.room.RoomUserOnlineRankingDialogFragment

internal class RankingRefreshTabHandler(private val fragment: RoomUserOnlineRankingDialogFragment) :
    SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onRefresh() {
        (fragment.binding.refreshLayout as MultiSwipeRefreshLayout).isRefreshing = false
        val liveDataViewModel =
            fragment.viewModel as LiveDataViewModel
        val binding = fragment.binding
        liveDataViewModel.itemsLiveData.postValue((binding.second as ViewPager2).currentItem)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tab titles come from the ranking adapter's items at the same position, which must be
        // Strings for the cast to succeed.
        tab.text = fragment.rankingAdapter.items[position] as String
    }
}
