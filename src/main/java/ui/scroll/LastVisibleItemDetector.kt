/*
 * Reports the last visible row when a forward scroll comes to rest. onScrolled records the latest
 * scroll direction, and onScrollStateChanged reads it and queries the LinearLayoutManager.
 * lastPosition keeps the last reported index across calls.
 */
package ui.scroll

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the last visible item of a [LinearLayoutManager] list once a forward scroll goes idle or settles.
 */
abstract class LastVisibleItemDetector(flag: Int) : RecyclerView.OnScrollListener() {

    var lastPosition = -1
    /**
     * Rewritten on every onScrolled call; a step back or a zero step clears it, so the next state
     * change is skipped.
     */
    var scrollingDown = false
    val notifyOnEdge: Boolean = true
    /**
     * Bit 2 of the flag enables reporting each new last position, not only the end.
     */
    val triggerOnEdge = (flag and 2) != 0

    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Log.d(TAG, "onScrollStateChanged $newState; $lastPosition; $scrollingDown")
        if (!scrollingDown) {
            return
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE ||
            newState == RecyclerView.SCROLL_STATE_SETTLING
        ) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {


                val lastPosition = layoutManager.findLastVisibleItemPosition()
                val shouldUpdate = this.lastPosition != lastPosition
                val atEnd = layoutManager.itemCount - 1 == lastPosition
                Log.d(
                    TAG,
                    "onScrollStateChanged last = $lastPosition, count = ${layoutManager.itemCount}"
                )
                // Parsed as (triggerOnEdge && shouldUpdate) || atEnd. With 20 items, reaching
                // index 19 reports every time; with bit 2, moving from 8 to 12 reports, staying at
                // 12 does not.
                if (triggerOnEdge && shouldUpdate || atEnd) {
                    this.lastPosition = lastPosition

                    Log.d(TAG, "onLastVisibleItem $lastPosition $atEnd")
                    onLastVisibleItem(lastPosition, atEnd)
                }
            } else {
                Log.e(TAG, "layoutManager must be LinearLayoutManager!")
            }
        }
    }

    // Vertical lists track dy, horizontal ones dx
    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // notifyOnEdge is always true, so only dy decides the direction.
        scrollingDown = if (notifyOnEdge) {
            dy > 0
        } else {
            dx > 0
        }
    }

    abstract fun onLastVisibleItem(lastVisibleItem: Int, atEnd: Boolean)

    companion object {
        private const val TAG = "LastVisibleItemDetector"
    }
}
