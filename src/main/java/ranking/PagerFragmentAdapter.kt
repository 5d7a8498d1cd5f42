/*
 * Supplies the pages for several ViewPager2 screens from one FragmentStateAdapter. Each
 * constructor fixes pageType and fills fragments, and createFragment and getItemCount read both.
 * For types 0, 3 and 5 the list holds title strings: it only sets the page count, and
 * createFragment builds the page from the position. For types 1, 2 and 4 the list holds ready
 * Fragment instances, which are cast back when a page is requested.
 */
package ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aldavia.boba.home.family.FamilyNewListFragment
import com.aldavia.boba.home.family.FamilyRankingFragment
import com.aldavia.boba.home.family.FamilyRankingListFragment
import com.aldavia.boba.home.hall.ranking.RankingFragment
import com.aldavia.boba.home.hall.ranking.RankingListFragment
import com.aldavia.boba.room.GroupPkFragment
import com.aldavia.boba.room.RoomPkCreateFragment
import com.aldavia.boba.room.SinglePkCreateFragment

/**
 * Pager adapter shared by several screens; [pageType] selects which pages are created.
 * For the ranking, family and PK screens [fragments] only holds the page titles.
 */
class PagerFragmentAdapter : FragmentStateAdapter {


    /**
     * Chosen once by the constructor and never changed. It selects how createFragment builds the
     * page at each position.
     */
    val pageType: Int
    /**
     * Set by every constructor except the one that takes only an activity. With that one, the
     * caller must assign it before the pager asks for the item count.
     */
    lateinit var fragments: ArrayList<*>

    constructor(fragment: RankingFragment) : super(fragment) {
        pageType = 0
        fragments = arrayListOf(
            fragment.getString(com.aldavia.boba.R.string.ranking_daily),
            fragment.getString(com.aldavia.boba.R.string.ranking_weekly),
            fragment.getString(com.aldavia.boba.R.string.ranking_monthly)
        )
    }


    /**
     * With withRoom the count is 3 and position 2 becomes the room PK page. Without it the count
     * is 2, so only the single and group pages are created.
     */
    constructor(activity: FragmentActivity, withRoom: Boolean) : super(activity) {
        pageType = 5
        fragments = if (withRoom) {
            arrayListOf(
                activity.getString(com.aldavia.boba.R.string.one_pk_one),
                activity.getString(com.aldavia.boba.R.string.group_pk),
                activity.getString(com.aldavia.boba.R.string.room_pk)
            )
        } else {
            arrayListOf(
                activity.getString(com.aldavia.boba.R.string.one_pk_one),
                activity.getString(com.aldavia.boba.R.string.group_pk)
            )
        }
    }


    constructor(fragment: FamilyRankingFragment) : super(fragment) {
        pageType = 3
        fragments = arrayListOf(
            fragment.getString(com.aldavia.boba.R.string.family_total_list),
            fragment.getString(com.aldavia.boba.R.string.family_news_list)
        )
    }

    constructor(activity: FragmentActivity, fragmentList: ArrayList<*>) : super(activity) {
        pageType = 4
        fragments = fragmentList
    }

    // The page list is assigned by the caller afterwards.
    constructor(activity: FragmentActivity) : super(activity) {
        pageType = 1
    }

    constructor(fragments: ArrayList<*>, activity: FragmentActivity) : super(activity) {
        pageType = 2
        this.fragments = fragments
    }

    /** Pages held by [fragment] (a panel's own pages, removed with it). */
    constructor(fragments: ArrayList<*>, fragment: Fragment) : super(fragment) {
        pageType = 2
        this.fragments = fragments
    }

    override fun createFragment(position: Int): Fragment {
        return when (pageType) {
            0 ->
                RankingListFragment().apply {
                    // The position becomes the date type, so position 0, 1 and 2 match the daily,
                    // weekly and monthly titles in order.
                    val bundle = Bundle()
                    bundle.putInt("rankingDateType", position)
                    this.arguments = bundle
                }

            1 -> {
                // Any element that is not a Fragment fails here with ClassCastException.
                fragments[position] as Fragment
            }

            2 -> {
                fragments[position] as Fragment
            }

            3 -> {
                return if (position == 0) FamilyRankingListFragment() else FamilyNewListFragment()
            }

            4 -> {
                fragments[position] as Fragment
            }

            else -> {
                // Positions map to single, group and room PK pages in the same order as the
                // titles. Any position above 2 falls back to the group page.
                return when (position) {
                    0 -> SinglePkCreateFragment()
                    1 -> GroupPkFragment()
                    2 -> RoomPkCreateFragment()
                    else -> GroupPkFragment()
                }
            }

        }
    }

    /**
     * Every branch returns the size of fragments. The page count is therefore always the length of
     * the title or page list given to the constructor.
     */
    override fun getItemCount(): Int {
        return when (pageType) {
            0 -> fragments.size
            1 -> fragments.size
            2 -> fragments.size
            3 -> fragments.size
            4 -> fragments.size
            else -> fragments.size
        }
    }


}
