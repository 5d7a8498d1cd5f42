/*
 * Drives the channel tab header. It labels each tab from the pager's menu list and, on
 * pull-to-refresh, signals which menu to reload before resetting the shared list state.
 */
package app.channel.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.viewmodel.LiveDataViewModel
import channel.ChannelListState
import com.aldavia.boba.home.hall.ChannelTabFragment

class ChannelTabController(private val fragment: ChannelTabFragment) :
    TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The current pager index selects the menu entry, e.g. index 2 posts the third menu's id.
        val selectedIndex = (fragment.binding.viewPager as ViewPager2).currentItem
        (fragment.sessionModel as LiveDataViewModel).itemsLiveData.postValue(
            (fragment.binding.viewPager.adapter as ChannelPagerAdapter).menuList[selectedIndex].id
        )
        (fragment.channelListModel as ChannelListState).reset()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Pads each menu name with three spaces on both sides to widen the tab.
        tab.text = "   ${(fragment.binding.viewPager.adapter as ChannelPagerAdapter).menuList[position].name}   "
    }

}
