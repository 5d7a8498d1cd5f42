/*
 * Handles the reply to a starred sort. Progress is hidden either way. Success shows a toast and
 * redraws; failure shows the server message and asks moveItem to move the row at y back to x.
 */
package app.zenretix

import androidx.recyclerview.widget.RecyclerView
import app.util.toast.CommonUtils
import com.aldavia.boba.room.tv.MyZenreTixEditFragment

class StarSortResultHandler(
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
            val rv = fragment.binding.g as RecyclerView
            (rv.adapter as? FavoritesEditAdapter)?.moveItem(id, x, y)
        }
    }
}
