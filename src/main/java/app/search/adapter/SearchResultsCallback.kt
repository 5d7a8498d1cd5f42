/*
 * Rebuilds the result pager when a search returns. The room page is always present, while the user
 * page and tab row appear only when users were found. The adapter is notified after the list is
 * rebuilt, and then loading and history views are hidden.
 */
package app.search.adapter

import android.view.View
import app.util.recycler.hide
import app.util.recycler.show
import com.aldavia.boba.home.hall.search.SearchActivity

class SearchResultsCallback(
    val activity: SearchActivity
) : Function2<List<*>, List<*>, Unit> {

    override fun invoke(roomList: List<*>, userList: List<*>) {

        activity.fragmentList.clear()

        activity.fragmentList.add(activity.roomFragment)
        activity.roomFragment.showRoomResults(roomList)

        if (userList.isEmpty()) {
            activity.resultTabLayout.hide()
        } else {
            activity.resultTabLayout.show()
            activity.fragmentList.add(activity.userFragment)
            activity.userFragment.showUserResults(userList)

        }

        activity.pagerAdapter.notifyDataSetChanged()

        activity.loadingLayout.visibility = View.GONE
        activity.searchHistoryLayout.visibility = View.GONE

    }

}
