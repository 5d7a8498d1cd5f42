/*
 * Starts a drag on the given row through the fragment's itemTouchHelper; nothing happens when that
 * helper is null.
 */
package app.zenretix

import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.room.tv.MyZenreTixEditFragment

class DragStartHandler(
    private val f: MyZenreTixEditFragment
) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(vh: RecyclerView.ViewHolder) {
        // 拖拽开始
        f.itemTouchHelper?.startDrag(vh)
    }
}
