/*
 * Builds one channel list page per menu entry for a tab pager. Each page receives its menu id and
 * a flag marking the first page through its arguments bundle.
 */
package app.channel.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aldavia.boba.home.hall.ChannelListFragment
import com.aldavia.boba.home.hall.ChannelTabFragment
import com.garlerix.model.MainModel

class ChannelPagerAdapter(fragment: ChannelTabFragment, val menuList: List<MainModel.OnlineConfig.Item>) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return ChannelListFragment().apply {
            arguments = Bundle().apply {
                // The page reads this id back to know which menu's channels to show.
                putInt("menu_id", menuList[position].id)
                // Set to 1 for position 0 only, and 0 for every later page.
                putInt("difference_tag", if (position == 0) 1 else 0)
            }
        }
    }

    override fun getItemCount(): Int {
        return menuList.size
    }
}
