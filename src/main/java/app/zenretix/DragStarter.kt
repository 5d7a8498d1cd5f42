/*
 * Hands the row to the fragment's itemTouchHelper to begin dragging; a null helper makes the call
 * a no-op.
 */
package app.zenretix

import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.room.tv.MyZenreTixEditFragment

class DragStarter(
    private val f: MyZenreTixEditFragment
) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(vh: RecyclerView.ViewHolder) {
        f.itemTouchHelper?.startDrag(vh)
    }
}
