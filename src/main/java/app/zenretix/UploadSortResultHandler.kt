/*
 * Handles the reply to an upload sort the same way as the starred sort. It hides progress, then
 * either shows a toast and redraws on success, or shows msg and rolls the row back through
 * moveItem on failure.
 */
package app.zenretix

import androidx.recyclerview.widget.RecyclerView
import app.util.toast.CommonUtils
import com.aldavia.boba.room.tv.MyZenreTixEditFragment

class UploadSortResultHandler(
    private val id: Int,
    private val x: Int,
    private val y: Int
) : (MyZenreTixEditFragment, Boolean, String) -> Unit {
    override fun invoke(fragment: MyZenreTixEditFragment, success: Boolean, msg: String) {
        MyZenreTixEditFragment.hideProgress(fragment)
        if (success) {
            CommonUtils.showCommonToast("移动成功")
            val rv = fragment.binding.g as RecyclerView
            (rv.adapter as? FavoritesEditAdapter)?.notifyDataSetChanged()
        } else {
            CommonUtils.showCommonToast(msg)
            // Example: a drag from 2 to 5 that fails calls moveItem(id, 2, 5), which moves the row
            // at 5 back to 2.
            val rv = fragment.binding.g as RecyclerView
            (rv.adapter as? FavoritesEditAdapter)?.moveItem(id, x, y)
        }
    }
}
