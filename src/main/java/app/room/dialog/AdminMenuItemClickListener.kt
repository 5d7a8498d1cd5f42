/*
 * Handles taps on a popup list of admin actions for one channel user. Position 0 makes the target
 * a super admin through the channel model, with ShowResultToastRef receiving the result. Position
 * 1 appoints an admin through UserCardViewModel. Each branch first checks the current user's role
 * in the channel, lets a police account through at any role, and dismisses the popup only after
 * the call is made.
 */
package app.room.dialog

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import app.chat2.ViewStyleUtils

// 管理员菜单点选：0=appointAsSuperAdmin（需房主或警察），1=appointAdmin（需超管及以上或警察，否则 Toast）。
class AdminMenuItemClickListener(
    private val owner: AdminListAdapter3,
    private val target: ChannelModel.UserInChannel,
    private val popup: ListPopupWindow
) : AdapterView.OnItemClickListener {
    /**
     * 处理管理员菜单点选：0=appointAsSuperAdmin（需房主或警察），1=appointAdmin（需超管及以上或警察，否则 Toast）。
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> {
                val m = Models.channelModel
                val selfInfo = m.selfInfo
                // selfInfo must be set while the menu is open, or the !! throws. Owner or higher
                // passes straight through; anyone below needs a police login.
                if (!selfInfo!!.role.isAtLeast(ChannelModel.Role.Owner)) {
                    val loggedUser = Models.userModel.loggedUser
                    // Without permission, position 0 returns silently and leaves the popup open,
                    // while position 1 shows a toast.
                    if (loggedUser == null || !loggedUser.isPolice) {
                        return
                    }
                }
                m.appointAsSuperAdmin(target, false, ShowResultToastRef)
                popup.dismiss()
            }
            1 -> {
                val m2 = Models.channelModel
                val selfInfo2 = m2.selfInfo
                if (!selfInfo2!!.role.isAtLeast(ChannelModel.Role.SuperAdmin)) {
                    val loggedUser = Models.userModel.loggedUser
                    if (loggedUser == null || !loggedUser.isPolice) {
                        ViewStyleUtils.toastResource(
                            owner.context.resources,
                            R.string.fragment_admin_list_no_authority,
                            "getString(...)"
                        )
                        return
                    }
                }
                UserCardViewModel.appointAdmin(target, false)
                popup.dismiss()
            }
        }
    }
}
