/*
 * Observes data for the channel tab header, with `kind` choosing what to update. Kind 0 ends the
 * refresh spinner. Other kinds put the match list into its adapter with a trailing "more" entry.
 */
package app.channel.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.common.MultiSwipeRefreshLayout
import com.aldavia.boba.home.hall.ChannelTabFragment
import com.garlerix.model.MatchItemBean

/**
 * The appended entry, with id -1 and colour #D9D9D9, is what `MatchListAdapter` treats as the
 * "more" tile in the last position.
 */
class ChannelTabObserver(private val fragment: ChannelTabFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The value is ignored, since any emission marks the refresh as finished.
            0 -> {
                (fragment.binding.swipeRefreshLayout as MultiSwipeRefreshLayout).isRefreshing = false
            }

            else -> {
                (value as List<MatchItemBean>?).let { list ->
                    ((fragment.binding.matchList as RecyclerView).adapter as? MatchListAdapter)?.let { adapter ->
                        adapter.items = list!!.toMutableList().apply { add(MatchItemBean("", -1, "更多>", "#D9D9D9")) }
                    }
                    (fragment.binding.matchList as RecyclerView).adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
