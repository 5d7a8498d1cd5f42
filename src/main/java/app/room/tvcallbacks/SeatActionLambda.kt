package app.room.tvcallbacks

import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.CallbackAdapter
import app.zenretix.FavoritesEditAdapter
import com.garlerix.model.Models
import occupation.OccupationItemAdapter

/**
 * Shared action selected by [mode]: 0 joins a seat for the web game, 1 toggles the selection
 * of an item in the favorites edit list, any other mode forwards the position to the
 * occupation item listener.
 */
class SeatActionLambda private constructor(
    private val mode: Int,
    private val index: Int,
    private val target: Any
) : (Any?) -> Unit {

    constructor(index: Int, bridge: RoomJsBridge) : this(0, index, bridge)

    constructor(adapter: RecyclerView.Adapter<*>, index: Int, mode: Int) : this(mode, index, adapter)

    override fun invoke(unused: Any?) {
        when (mode) {
            0 -> {
                val callback = CallbackAdapter(target as RoomJsBridge, 7)
                Models.channelModel.joinSeat(index) { ok, message -> callback(ok, message) }
            }
            1 -> {
                val adapter = target as FavoritesEditAdapter
                val items = adapter.items
                items[index].selected = !items[index].selected
                val selectedCount = items.filter { it.selected }.size
                adapter.selectionMode = selectedCount == items.size
                adapter.updateSelStatus(selectedCount)
                adapter.notifyItemChanged(index)
            }
            else -> (target as OccupationItemAdapter).callback(index)
        }
    }
}
