/*
 * Acts as the click callback for a row's more icon in the admin list: it opens a popup with two
 * role options anchored to that icon and passes the row's item and the popup to
 * AdminMenuItemClickListener for the choice.
 */
package app.room.dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.ListPopupWindow
import app.message.MessageDao
import com.aldavia.boba.R
import com.garlerix.model.Models

/**
 * feature: adapter item 回调
 */
class AdminMenuClickHandler(
    private val adapter: AdminListAdapter3,
    private val holder: MessageDao,
    private val position: Int
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        // The clicked view is ignored; the popup always anchors to the holder's more icon.
        val anchor = holder.moreIcon as ImageView
        val item = adapter.pages.items[position]
        // With no context the click does nothing, and selfInfo must be set or the !! throws.
        adapter.context?.let { context ->
            val listPopW = ListPopupWindow(context)
            val selfInChannel = Models.channelModel.selfInfo!!
            val roleAdapter = RolePopupAdapter(selfInChannel.role).apply {
                items.add(context.resources.getString(R.string.fragment_admin_list_set_super))
                items.add(context.resources.getString(R.string.fragment_admin_list_set_room_admin))
            }
            listPopW.apply {
                anchorView = anchor
                // 设置适配器
                setAdapter(roleAdapter)
                // 设置弹窗背景resid
                val bg: Drawable? = context.getDrawable(R.drawable.shape_ffffff_radius_10px)
                if (bg != null) {
                    setBackgroundDrawable(bg)
                }
                //设置弹窗宽度
                width = (0.5f + 86 * context.resources.displayMetrics.density).toInt()
                //设置item点击监听
                setOnItemClickListener(AdminMenuItemClickListener(adapter, item, listPopW))

                //显示弹窗
                show()
            }
        }
    }
}
