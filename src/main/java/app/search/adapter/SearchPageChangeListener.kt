/*
 * Keeps the two result tabs' colors and indicator views in step with the pager: position 1 marks
 * the user tab as selected, and any other position marks the room tab. SearchActivityClickListener
 * reads the indicator visibility set here to decide whether a tab tap switches pages.
 */
package app.search.adapter

import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.home.hall.search.SearchActivity

class SearchPageChangeListener(
    val activity: SearchActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {

        if (position == 1) {
            activity.searchUserTab.setTextColor(Color.parseColor("#333333"))
            activity.searchUserTagView.visibility = View.VISIBLE

            activity.searchRoomTab.setTextColor(Color.parseColor("#999999"))
            activity.searchRoomTagView.visibility = View.INVISIBLE
        } else {
            activity.searchRoomTab.setTextColor(Color.parseColor("#333333"))
            activity.searchRoomTagView.visibility = View.VISIBLE

            activity.searchUserTab.setTextColor(Color.parseColor("#999999"))
            activity.searchUserTagView.visibility = View.INVISIBLE
        }

    }
}
