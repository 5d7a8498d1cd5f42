/*
 * Feeds a ViewPager2 from one of three sources, fixed by whichever constructor runs: image urls,
 * room ranking tabs, or the moment tab's two pages. Each constructor sets mode, items and source
 * together. createFragment switches on mode and casts source to the type that constructor stored.
 * Only items sets the page count.
 */
package app.ui2

import com.aldavia.boba.home.moment.MomentTabFragment
import com.aldavia.boba.home.moment.MyFollowMomentFragment
import com.aldavia.boba.home.moment.NewsMomentFragment
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.boba.callbacks.UiActionLambda
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.ImageDetailFragment
import com.aldavia.boba.home.moment.ImageFragment
import com.aldavia.boba.room.RoomUserOnlineRankingDialogFragment
import app.room2.RoomTabFactory

/**
 * Pager adapter with two modes:
 *   mode 0: one [ImageFragment] per image url, sharing a click callback.
 *   mode 1: room ranking tabs, built by the page factory for each position.
 */
internal class MomentPagerAdapter : FragmentStateAdapter {
    private val mode: Int
    val items: ArrayList<String>
    // image click callback in mode 0, page factories by position in mode 1
    private val source: Any

    constructor(fragment: ImageDetailFragment, imageList: ArrayList<String>, source: UiActionLambda) : super(fragment) {
        this.mode = 0
        this.items = imageList
        this.source = source
    }

    constructor(fragment: RoomUserOnlineRankingDialogFragment, isCurrentUserOwner: Boolean) : super(fragment) {
        this.mode = 1
        // An owner gets three tabs and anyone else only the first, so a non-owner never asks for
        // positions 1 or 2.
        this.items = if (isCurrentUserOwner) arrayListOf(
            fragment.getString(R.string.online_number),
            fragment.getString(R.string.rich_ranking),
            fragment.getString(R.string.charm_ranking)
        ) else {
            arrayListOf(fragment.getString(R.string.online_number))
        }
        this.source = mapOf(
            0 to RoomTabFactory.onlineUserListFactory, 1 to RoomTabFactory.rankingTypeOneFactory,
            2 to RoomTabFactory.rankingTypeTwoFactory
        )
    }

    /** Mode 2: the moment tab's two pages, the followed users' moments (0) and the news (1). */
    constructor(fragment: MomentTabFragment) : super(fragment) {
        this.mode = 2
        this.items = arrayListOf("follow", "news")
        // createFragment never reads source in mode 2.
        this.source = Unit
    }

    override fun createFragment(position: Int): Fragment {
        return when (mode) {
            // Every position other than 0 yields the news page.
            2 -> if (position == 0) MyFollowMomentFragment() else NewsMomentFragment()
            0 -> {
                val urlStr = items.get(position)
                val bundle = Bundle()
                bundle.putString("imageUrl", urlStr)
                val fragment = ImageFragment()
                fragment.arguments = bundle
                fragment.clickListener = source as UiActionLambda
                fragment
            }
            else -> {
                // A position with no factory, or a factory returning null, throws
                // IndexOutOfBoundsException.
                val slot = (source as Map<Int, Function0<Fragment?>?>)[position]
                slot?.invoke() ?: throw IndexOutOfBoundsException()
            }
        }
    }

    override fun getItemCount(): Int {
        // Every mode takes its page count from items, so items must hold one entry per page
        // createFragment can build.
        return items.size
    }
}
