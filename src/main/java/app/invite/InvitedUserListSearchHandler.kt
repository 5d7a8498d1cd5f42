/*
 * Handles a search-type change on the invited-user list by recording the type on the fragment,
 * then asking its view model to reload invited users for that type.
 */
package app.invite

import com.aldavia.boba.user.invite.InvitedUserListFragment
import com.garlerix.model.UserModel.InvitationSearchType
import app.invitation.InvitationViewModel

class InvitedUserListSearchHandler(
    private val fragment: InvitedUserListFragment
) : (InvitationSearchType) -> Unit {
    override fun invoke(type: InvitationSearchType) {
        fragment.searchType = type
        fragment.viewModel.requestInvitedUsers(type, false)
    }
}
