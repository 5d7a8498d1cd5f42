/*
 * Supplies fragments to a ViewPager2 from a list, in a mode set by the constructor. The
 * UserDetailActivityNew constructor fixes the page count at two. The FragmentActivity constructor
 * counts the list but leaves fragmentList unset, so the list must be assigned before the pager
 * asks for a count or a page.
 */
package app.user.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aldavia.boba.user.UserDetailActivityNew

class ProfilePagerAdapter : FragmentStateAdapter {
    private val kind: Int
    lateinit var fragmentList: List<Fragment>

    constructor(activity: FragmentActivity) : super(activity) {
        this.kind = 1
    }

    constructor(udan: UserDetailActivityNew, fragmentList: List<Fragment>) : super(udan) {
        this.kind = 0
        this.fragmentList = fragmentList
    }

    override fun createFragment(position: Int): Fragment {
        when (kind) {
            // Both kinds return the list entry at position; FragmentStateAdapter calls this
            // whenever a page needs a new fragment.
            0 -> return fragmentList[position]
            else -> return fragmentList[position]
        }
    }

    override fun getItemCount(): Int {
        when (kind) {
            // Kind 0 needs at least two fragments in the list, since createFragment is then asked
            // for positions 0 and 1.
            0 -> return 2
            else -> return fragmentList.size
        }
    }
}
