/*
 * Decides, on a click, whether the current user may act on a listed admin and then runs the
 * matching appoint call or shows a no-authority toast. It reads the viewer's own channel role and
 * police flag from Models, and the target's role from the adapter's items at the position captured
 * when the row was bound.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.R
import app.chat2.ViewStyleUtils
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

class AdminRoleClickCallback(
    val adapter: AdminListAdapter2,
    val position: Int,
    val holder: ItemFragmentAdminlistBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The non-null assertion throws if the viewer's channel info has not been loaded yet.
        val role = Models.channelModel.selfInfo!!.role
        val roleItem = adapter.items[position].role
        // Example: a SuperAdmin viewer acting on an Admin passes, but on another SuperAdmin fails,
        // and then goes on only if the logged user is police.
        val canOperateBySelf = role.isAtLeast(ChannelModel.Role.Owner) ||
                (role == ChannelModel.Role.SuperAdmin && roleItem == ChannelModel.Role.Admin)

        val isPoliceUser = if (canOperateBySelf) {
            false
        } else {
            Models.userModel.loggedUser?.isPolice == true
        }

        if (canOperateBySelf || isPoliceUser) {
            // SuperAdmin targets go through the channel model with a result toast; all other roles
            // go through UserCardViewModel.appointAdmin.
            if (roleItem == ChannelModel.Role.SuperAdmin) {
                val channel = adapter.items[position]
                Models.channelModel.appointAsSuperAdmin(channel, true, ShowResultToastRef)
            } else {
                val channel = adapter.items[position]
                UserCardViewModel.appointAdmin(channel, true)
            }
            return
        }

        val resource = holder.root.resources
        ViewStyleUtils.toastResource(resource, R.string.fragment_admin_list_no_authority, "getString(...)")
    }
}
