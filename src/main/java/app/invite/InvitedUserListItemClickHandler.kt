/*
 * Opens the user detail screen for a tapped invited-user row: the intent carries the row's userId
 * under "user_id" and "appoint_page" set to 0.
 */
package app.invite

import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.invite.InvitedUserListFragment
import com.garlerix.model.UserModel.InvitedUserInfo
import app.chat2.ViewStyleUtils

class InvitedUserListItemClickHandler(
    private val fragment: InvitedUserListFragment
) : (InvitedUserInfo) -> Unit {
    override fun invoke(info: InvitedUserInfo) {
        // requireContext throws IllegalStateException when the fragment is detached, so clicks
        // must arrive while it is attached.
        val context = fragment.requireContext()
        val intent = ViewStyleUtils.createExtraIntent(context, UserDetailActivityNew::class.java, "user_id", info.userId)
        intent.putExtra("appoint_page", 0)
        context.startActivity(intent)
    }
}
