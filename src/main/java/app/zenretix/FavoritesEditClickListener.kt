/*
 * Handles a click on the edit screen's action by showing a confirmation dialog that matches the
 * fragment's current edit type. The confirm button gets a BulkActionRunner that carries the
 * fragment, the edit adapter, the binding and a mode code. No dialog is shown unless the mode is 1
 * or 2.
 */
package app.zenretix

import android.view.View
import androidx.appcompat.widget.SlotHolder
import androidx.recyclerview.widget.RecyclerView
import app.room2.SelectDialog
import com.aldavia.boba.room.tv.MyZenreTixEditFragment

internal class FavoritesEditClickListener(
    private val binding: SlotHolder,
    private val fragment: MyZenreTixEditFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The listener does nothing unless the bound RecyclerView's adapter is a
        // FavoritesEditAdapter.
        val editAdapter = (binding.g as RecyclerView).adapter as? FavoritesEditAdapter ?: return
        val editType = fragment.editType
        // 1: remove from favorites, 2: remove from uploads
        val mode = if (editType == null) -1 else TabOrderMap.switchMap[editType.ordinal]
        if (mode == 1) {
            // The dialog needs a context, so a detached fragment shows nothing.
            val context = fragment.context ?: return
            val dialog = SelectDialog(context, 14, false)
            dialog.content = "确认从我的收藏中移除所选内容吗？"
            dialog.leftButtonBackground = null
            dialog.leftButtonTextColor = null
            dialog.leftButtonText = "取消"
            dialog.rightButtonBackground = null
            dialog.rightButtonTextColor = null
            dialog.rightButtonText = "确认"
            // The cancel button has no action set.
            dialog.leftAction = null
            // Favorites removal passes code 0 to BulkActionRunner.
            dialog.rightAction = BulkActionRunner(fragment, editAdapter, binding, 0)
            dialog.show()
        } else if (mode == 2) {
            val context = fragment.context ?: return
            val dialog = SelectDialog(context, 14, false)
            dialog.content = "确认从我的上传中移除所选内容吗？"
            dialog.leftButtonBackground = null
            dialog.leftButtonTextColor = null
            dialog.leftButtonText = "取消"
            dialog.rightButtonBackground = null
            dialog.rightButtonTextColor = null
            dialog.rightButtonText = "确认"
            dialog.leftAction = null
            // Upload removal passes code 1 to BulkActionRunner.
            dialog.rightAction = BulkActionRunner(fragment, editAdapter, binding, 1)
            dialog.show()
        }
    }
}
