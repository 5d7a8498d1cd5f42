/*
 * Feeds a ViewPager2 with three ranking pages (daily, weekly, total). Each page is a new
 * RoomRankingListFragment whose argument selects the ranking type. playMode 1 picks the Rich types
 * and any other value picks the Charm types. titles and rankingTypes share index order.
 */
package app.room2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomRankingFragment
import com.aldavia.boba.room.RoomRankingListFragment
import com.garlerix.model.ChannelModel

class RoomRankingPagerAdapter(fragment: RoomRankingFragment, playMode: Int) : FragmentStateAdapter(fragment) {

    /**
     * The size of titles sets the page count, so rankingTypes must hold at least as many entries
     * in the same order.
     */
    val titles = arrayListOf(
        fragment.getString(R.string.daily_ranking),
        fragment.getString(R.string.weekly_ranking),
        fragment.getString(R.string.total_ranking)
    )

    // Define the types of rankings for rich and non-rich modes
    val rankingTypes: ArrayList<ChannelModel.RankingsType> = when (playMode) {
        // With playMode 1, position 1 gives RichWeekly. With playMode 0, position 1 gives
        // CharmWeekly.
        1 -> arrayListOf(
            ChannelModel.RankingsType.RichDaily, ChannelModel.RankingsType.RichWeekly, ChannelModel.RankingsType.RichTotal
        )
        else -> {
            arrayListOf(
                ChannelModel.RankingsType.CharmDaily, ChannelModel.RankingsType.CharmWeekly, ChannelModel.RankingsType.CharmTotal
            )
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Get the ranking type based on the position
        val rankingListType: ChannelModel.RankingsType = rankingTypes[position]

        return RoomRankingListFragment().apply {
            // The enum is stored as a Serializable under the key rankingListType, where the page
            // fragment reads it.
            arguments = bundleOf("rankingListType" to rankingListType)
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }

}
