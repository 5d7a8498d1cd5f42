/*
 * Handles clicks on the search page according to a fixed mode. Two modes are tabs that switch the
 * pager, one is a cancel/search button, one clears the history, and the fallback resets the input.
 * Every mode acts directly on the activity's views and lists, and the listener itself keeps no
 * state.
 */
package app.search.adapter

import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.home.hall.search.SearchActivity

/**
 * Click handlers of the search page; [mode] selects which view this listener serves.
 */
class SearchActivityClickListener(val activity: SearchActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (mode) {

            0 -> {

                // A tab switches pages only when its own indicator is INVISIBLE, which
                // SearchPageChangeListener sets for the unselected tab, so tapping the current tab
                // does nothing.
                if (activity.searchUserTagView.visibility == View.INVISIBLE) {

                    activity.viewPager.currentItem = 1
                }
            }

            1 -> {

                if (activity.searchRoomTagView.visibility == View.INVISIBLE) {

                    activity.viewPager.currentItem = 0
                }
            }

            2 -> {

                // When the text is null or blank, the page closes and no history entry is added.
                if (activity.searchInput.text == null || activity.searchInput.text.isBlank()) {

                    activity.finish()
                } else {

                    activity.addSearchHistory(activity.searchInput.text.toString())
                }
            }

            3 -> {

                // The stored history is overwritten with an empty JSON array before the in-memory
                // list is cleared and the views are redrawn, so stored and shown history agree.
                CommonUtils.putAppDataString(activity, activity.historyKey, "[]")
                activity.historyList.clear()
                activity.refreshHistoryViews()
            }

            else -> {

                // Returns the page to its history view by emptying the input, hiding loading and
                // showing history.
                activity.searchInput.setText("")
                activity.loadingLayout.visibility = View.GONE
                activity.searchHistoryLayout.visibility = View.VISIBLE
            }
        }
    }
}
