package touch

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.broadcaster.callbacks.DragMoveHandler

class ItemTouchCallback : ItemTouchHelper.Callback() {
    var moveHandler: DragMoveHandler? = null

    override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder): Int {
        // Grids can be dragged in all four directions, lists only vertically
        val drag = if (rv.layoutManager is GridLayoutManager) {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // Swipe flags are 0, so items only move by long-press drag and onSwiped is not reached.
        return makeMovementFlags(drag, 0)
    }

    /**
     * With no handler set, true is returned and the helper treats each move as accepted.
     */
    override fun onMove(rv: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        moveHandler?.invoke(source, target) ?: true

    override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = true

    override fun clearView(rv: RecyclerView, vh: RecyclerView.ViewHolder) {
        super.clearView(rv, vh)
        if (vh is DragViewHolder) vh.onDragClear()
    }

    override fun onSelectedChanged(vh: RecyclerView.ViewHolder?, actionState: Int) {
        // Only non-idle states start the drag visual; onDragClear in clearView undoes it once the
        // gesture ends.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && vh is DragViewHolder) vh.onDragStart()
        super.onSelectedChanged(vh, actionState)
    }
}

/**
 * A row that shows its own drag state: ItemTouchCallback calls onDragStart when the row is picked
 * up and onDragClear once the gesture ends.
 */
interface DragViewHolder {
    fun onDragStart()
    fun onDragClear()
}
