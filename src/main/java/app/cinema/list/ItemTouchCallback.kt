/*
 * Lets the user reorder a FavoritesEditAdapter list by vertical drag only. onSelectedChanged dims
 * and enlarges the picked row and records where it started. onMove then moves the item inside
 * adapter.items step by step while the finger moves. When the row is released, clearView restores
 * its look. If the drop slot differs from the start, it calls requestSort with the moved item's id
 * and the id of the item now below it. The adapter is cast to FavoritesEditAdapter in each
 * callback, so any other ListOwner fails with a ClassCastException.
 */
package app.cinema.list

import android.graphics.Canvas
import android.util.Log
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.zenretix.FavoritesEditAdapter
import java.util.Collections

class ItemTouchCallback(private val adapter: ListOwner) : ItemTouchHelper.Callback() {

    /**
     * -1 means no drag is in progress. onSelectedChanged sets it, and clearView reads it and
     * resets it, so a tap that never drags leaves it at -1.
     */
    private var dragFromPosition = -1

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Undoes the 0.5 alpha and 1.02 scale from onSelectedChanged. Holders are recycled, so
        // without this a later row would keep the dragged look.
        viewHolder.itemView.alpha = 1f
        viewHolder.itemView.scaleX = 1f
        viewHolder.itemView.scaleY = 1f
        // After the onMove steps, the holder's binding position is the slot where the row was
        // dropped.
        val toPos = viewHolder.bindingAdapterPosition
        if (dragFromPosition != -1) {
            if (dragFromPosition != toPos) {
                adapter as FavoritesEditAdapter
                // Loading is shown before the sort request or the reload, and both paths lead
                // here.
                adapter.startLoading.invoke()
                val list = adapter.items
                val currentItem = list.getOrNull(toPos)
                // 如果没有后一个 就传 0 表示排到最后去
                val nextId = when (toPos + 1 == list.size) {
                    true -> 0
                    else -> list.getOrNull(toPos + 1)?.videoItem?.videoId
                }
                // Example: with 5 items, a drop at 4 gives 0, and a drop at 2 gives the videoId of
                // the item at 3.
                val id = nextId
                // If the drop slot has no item (for example NO_POSITION) or the next item has no
                // videoId, the whole list is reloaded, which discards the local reorder.
                if (id != null && currentItem != null) {
                    adapter.requestSort.invoke(currentItem.videoItem.videoId, id, dragFromPosition, toPos)
                } else {
                    adapter.pages.reloadAll()
                }
            }
            dragFromPosition = -1
        }
        super.clearView(recyclerView, viewHolder)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Drag up and down only, no swipe
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isLongPressDragEnabled(): Boolean {
        // With long press off, a drag starts only when startDrag is called on the ItemTouchHelper.
        return false
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean,
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Rows of different view types never swap, so the drag stops at such a row.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        adapter as FavoritesEditAdapter
        // The item is taken out and reinserted at the target, which matches notifyItemMoved and
        // keeps items in the displayed order even when the target is several slots away.
        adapter.items.add(toPosition, adapter.items.removeAt(fromPosition))
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int,
    ) {
        Log.e("ItemTouchHelperCallback", "onMoved")
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            viewHolder.itemView.alpha = 0.5f
            viewHolder.itemView.scaleX = 1.02f
            viewHolder.itemView.scaleY = 1.02f
            // The position is stored at drag start. When the drag ends, the idle call comes with a
            // null holder and skips this block.
            dragFromPosition = viewHolder.bindingAdapterPosition
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        adapter as FavoritesEditAdapter
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}
