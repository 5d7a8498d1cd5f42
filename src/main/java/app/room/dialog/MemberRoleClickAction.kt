/*
 * Handles a tap on a member row of the admin list. It checks the viewer's authority first, then
 * calls the super admin appointment for a super admin target and the admin appointment for anyone
 * else, both with true.
 */
package app.room.dialog

import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

internal class MemberRoleClickAction(
    private val adapter: AdminListAdapter,
    private val position: Int,
    private val binding: ItemFragmentAdminlistBinding,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Throws if the viewer has no self info in the channel.
        val selfRole = Models.channelModel.selfInfo!!.role
        val role = adapter.users[position].role
        // Allowed for an Owner or above, a SuperAdmin acting on an Admin, or a police account; for
        // example, an Admin tapping anyone gets the no-authority toast.
        if (!selfRole.isAtLeast(ChannelModel.Role.Owner) && !(selfRole == ChannelModel.Role.SuperAdmin && role == ChannelModel.Role.Admin) && Models.userModel.loggedUser?.isPolice != true) {
            CommonUtils.showCommonToast(binding.root.resources.getString(R.string.fragment_admin_list_no_authority))
            return@invoke
        }

        // Target is a super admin
        if (role == ChannelModel.Role.SuperAdmin) {
            Models.channelModel.appointAsSuperAdmin(
                adapter.users[position],
                true,
                ShowResultToastRef
            )
        } else {
            UserCardViewModel.appointAdmin(adapter.users[position], true)
        }
    }
}
