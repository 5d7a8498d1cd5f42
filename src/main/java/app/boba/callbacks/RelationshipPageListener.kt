/*
 * Responds to page changes in RelationshipListFragment's ViewPager2 by restyling its three tab
 * labels and their underline views, then refreshing the child fragment for the new page. Position
 * 0 highlights the friend tab, position 1 the message tab and position 2 the fans tab. Any other
 * position changes nothing. Each refresh call sits in a try/catch that swallows every exception,
 * so a failing child leaves the new tab styling in place and reports nothing.
 */
package app.boba.callbacks

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.chat2.EmptyAction
import com.aldavia.boba.home.mine.RelationshipListFragment

class RelationshipPageListener(private val fragment: RelationshipListFragment) : ViewPager2.OnPageChangeCallback() {
    // Highlights the selected tab and refreshes the list shown on it
    override fun onPageSelected(position: Int) {
        // Each branch sets all three labels and all three underlines: 20sp and one color for the
        // selected tab, 14sp and another color for the rest. The result therefore does not depend
        // on which tab was shown before.
        when (position) {
            0 -> {
                fragment.messageListTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                fragment.messageListTv.setTextColor(Color.parseColor("#999999"))
                // INVISIBLE rather than GONE keeps the underline's space, so the tab row does not
                // shift when the selection moves.
                fragment.messageListLine.visibility = View.INVISIBLE
                fragment.friendListTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                fragment.friendListTv.setTextColor(Color.parseColor("#333333"))
                fragment.friendListLine.visibility = View.VISIBLE
                fragment.fansListTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                fragment.fansListTv.setTextColor(Color.parseColor("#999999"))
                fragment.fansListLine.visibility = View.INVISIBLE

                // Any exception from the friend fragment's refresh is dropped, so a failure here
                // leaves the list as it was without notice.
                try {
                    fragment.friendFragment.onTabSelected(EmptyAction.EMPTY_ACTION_4)
                } catch (e: Exception) {
                }
            }

            1 -> {
                fragment.messageListTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                fragment.messageListTv.setTextColor(Color.parseColor("#333333"))
                fragment.messageListLine.visibility = View.VISIBLE
                fragment.friendListTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                fragment.friendListTv.setTextColor(Color.parseColor("#999999"))
                fragment.friendListLine.visibility = View.INVISIBLE
                fragment.fansListTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                fragment.fansListTv.setTextColor(Color.parseColor("#999999"))
                fragment.fansListLine.visibility = View.INVISIBLE

                try {
                    // Page 1 refreshes oneWayFollowFragment through onTabSelected, with a
                    // different EmptyAction constant than page 0 uses.
                    fragment.oneWayFollowFragment.onTabSelected(EmptyAction.EMPTY_ACTION_3)
                } catch (e: Exception) {
                }
            }

            2 -> {
                fragment.messageListTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                fragment.messageListTv.setTextColor(Color.parseColor("#999999"))
                fragment.messageListLine.visibility = View.INVISIBLE
                fragment.friendListTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                fragment.friendListTv.setTextColor(Color.parseColor("#999999"))
                fragment.friendListLine.visibility = View.INVISIBLE
                fragment.fansListTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                fragment.fansListTv.setTextColor(Color.parseColor("#333333"))
                fragment.fansListLine.visibility = View.VISIBLE
                try {
                    // The fans page refreshes through refreshData instead of onTabSelected, and
                    // its exceptions are swallowed in the same way.
                    fragment.fansFragment.refreshData()
                } catch (e: Exception) {
                }
            }
        }
    }
}
