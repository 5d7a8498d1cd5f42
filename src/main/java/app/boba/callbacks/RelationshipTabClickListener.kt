/*
 * Handles clicks on the relationship screen's tabs by moving the fragment's view pager. Each tab
 * index maps to a pager page, and the page changes only when that tab's underline view is
 * INVISIBLE. Any other tab value closes the hosting activity.
 */
package app.boba.callbacks

import android.view.View
import com.aldavia.boba.home.mine.RelationshipListFragment

class RelationshipTabClickListener(val fragment: RelationshipListFragment, val tab: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The tab index and the page index are not the same: tab 0 opens page 1, tab 1 opens page
        // 0, and tab 2 opens page 2.
        when (tab) {
            0 -> {
                // An underline that is not INVISIBLE is taken to mean the tab is already current,
                // so the click does nothing.
                if (fragment.messageListLine.visibility == View.INVISIBLE) {
                    fragment.messageViewpager.setCurrentItem(1)
                }
            }
            1 -> {
                if (fragment.friendListLine.visibility == View.INVISIBLE) {
                    fragment.messageViewpager.setCurrentItem(0)
                }
            }
            2 -> {
                if (fragment.fansListLine.visibility == View.INVISIBLE) {
                    fragment.messageViewpager.setCurrentItem(2)
                }
            }
            else -> {
                fragment.requireActivity().finish()
            }
        }
    }
}
