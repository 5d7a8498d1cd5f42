/*
 * One callback serves two uses of the room ranking list, picked by funcWay. With 0 the argument is
 * a user id, and the callback opens the user detail screen for it. With any other value the
 * argument is the ranking list, which replaces the adapter items and drives the empty-list view.
 */
package app.room2

import android.content.Intent
import android.view.View
import com.aldavia.boba.room.RoomRankingListFragment
import com.aldavia.boba.user.UserDetailActivityNew

class RankingListCallback(private val frag: RoomRankingListFragment, private val funcWay: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (funcWay == 0) {
            val item = p1 as String
            val userId = item

            val context = frag.requireContext()
            val intent = Intent(context, UserDetailActivityNew::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("appoint_page", 0)
            context.startActivity(intent)
        } else {
            // A null list leaves the adapter and the empty view unchanged, while an empty list
            // shows the empty view.
            val list = p1 as List<Any>?
            list?.let {
                frag.adapter.items = it
                frag.adapter.notifyDataSetChanged()
                frag.binding.emptyRankList.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
