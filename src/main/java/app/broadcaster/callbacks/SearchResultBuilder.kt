package app.broadcaster.callbacks

import android.view.View
import app.family.data.EmptyTipItem
import app.ui.expand.BroadcastState
import app.util.recycler.setData
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterSearchFragment
import com.garlerix.model.FamilyModel

/**
 * Transforms the broadcaster channel list into adapter items and sets
 * them on the RecyclerView.
 */
object SearchResultBuilder : (BroadCasterSearchFragment, List<FamilyModel.BroadCasterChannel>) -> Unit {
    override fun invoke(fragment: BroadCasterSearchFragment, broadcasts: List<FamilyModel.BroadCasterChannel>) {
        val data = ArrayList<Any>()

        // Build a flat list of BroadcastState items; every item but a channel's last shows a separator
        val allStates = ArrayList<BroadcastState>()
        // For example, channels with 2 and 1 broadcasters give 3 states with active true, false,
        // false. A channel with no broadcasters adds nothing.
        broadcasts.forEach { channel ->
            val states = channel.broadCasterList.mapIndexed { index, broadcast ->
                BroadcastState(
                    ownerChannel = channel.ownerChannel,
                    broadCaster = broadcast,
                    active = index != channel.broadCasterList.size - 1
                )
            }
            allStates.addAll(states)
        }

        // Add search result title header
        val headerText = fragment.getString(R.string.search_result)
        // The header is always first, so position 0 is never a result row, even for an empty
        // search.
        data.add(headerText)

        // Add empty tip or all states
        if (allStates.isEmpty()) {
            // An empty search still shows the header plus one tip item, never a blank list.
            val emptyTipText = fragment.getString(R.string.broad_caster_search_empty_tips)
            data.add(EmptyTipItem(emptyTipText))
        } else {
            data.addAll(allStates)
        }

        // Hide loading and set data
        fragment.binding.loadingContainer.visibility = View.GONE
        fragment.binding.searchRecyclerView.setData(data)
    }
}
