/*
 * Observer for TvRoomTemplateFragment. Mode 0 takes a nullable Pair whose second value says
 * whether the first list item was dropped, and updates the full-screen player's list. Other modes
 * take a list and pass its size and the manager flag to updateCinemaPlayNumber.
 */
package app.room.tvcallbacks

import android.view.View
import androidx.lifecycle.Observer
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroupFull
import com.garlerix.model.Models

class RoomTemplateObserver(private val fragment: TvRoomTemplateFragment, private val mode: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null value skips the item updates and falls to the full notifyDataSetChanged
                // below.
                val pair = value as Pair<*, *>?
                fragment.apply {
                    (playerHolder?.viewGroup as? TvVideoPlayerViewGroupFull)?.run {
                        pair?.also {
                            // The second element must be a Boolean, or this cast throws
                            // ClassCastException.
                            val removeFirst = pair.second as Boolean
                            recyclerView?.adapter?.apply {
                                placeholder?.visibility = View.VISIBLE
                                if (removeFirst) {
                                    // The removal at 0 is reported before the insert at the end.
                                    // Example: with 10 items after the change, the insert is at 9
                                    // and the scroll goes to 9.
                                    notifyItemRemoved(0)
                                }
                                notifyItemInserted(itemCount - 1)
                                recyclerView?.apply {
                                    // With no adapter or an empty one lastPosition is -1, and max
                                    // clamps the scroll target to 0.
                                    val lastPosition = (adapter?.itemCount ?: 0) - 1
                                    scrollToPosition(Math.max(lastPosition, 0))
                                }
                                refresh()
                            }
                        } ?: run {
                            recyclerView?.adapter?.apply {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }

            }
            else -> {
                // The value must be a List, or this cast throws ClassCastException.
                fragment.updateCinemaPlayNumber(
                    (value as List<*>).size,
                    Models.cinemaModel.isManager
                )
            }
        }
    }

}
