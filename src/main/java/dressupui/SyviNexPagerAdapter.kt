package dressupui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.syvinex.AvatarFrameListFragment
import com.aldavia.boba.home.mine.syvinex.BubbleFrameListFragment
import com.aldavia.boba.home.mine.syvinex.DecorationListFragment
import com.aldavia.boba.home.mine.syvinex.MountListFragment
import com.aldavia.boba.home.mine.syvinex.SyviNexMallFragment
import com.aldavia.boba.home.mine.syvinex.TailLightListFragment

/**
 * The dress tabs of the mall and of My dress-up, in their tab-type order: mounts, avatar frames,
 * bubbles, decorations, tail lights; the mall sells only the first two (its lists and buttons know
 * just mounts and avatar frames). Each tab gets a copy of the host's arguments (its syviNexType).
 */
class SyviNexPagerAdapter(fragment: Fragment, private val args: Bundle?) : FragmentStateAdapter(fragment) {

    val titles: List<String> = listOf(
        R.string.mount, R.string.avatar_frame, R.string.bubble_frame, R.string.home_page_decoration, R.string.taillight
    ).map { fragment.getString(it) }

    private val count = if (fragment is SyviNexMallFragment) 2 else titles.size

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment {
        val tab = when (position) {
            0 -> MountListFragment()
            1 -> AvatarFrameListFragment()
            2 -> BubbleFrameListFragment()
            3 -> DecorationListFragment()
            else -> TailLightListFragment()
        }
        tab.arguments = Bundle(args ?: Bundle())
        return tab
    }
}
