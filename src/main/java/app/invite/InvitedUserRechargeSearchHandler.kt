/*
 * Handles a search-type change on the invited-user recharge list by recording the type on the
 * fragment, then asking its view model to reload recharges for that type.
 */
package app.invite

import com.aldavia.boba.user.invite.InvitedUserRechargeFragment
import com.garlerix.model.UserModel.InvitationSearchType
import app.invitation.InvitationViewModel

class InvitedUserRechargeSearchHandler(
    private val fragment: InvitedUserRechargeFragment
) : (InvitationSearchType) -> Unit {
    override fun invoke(type: InvitationSearchType) {
        fragment.searchType = type
        fragment.viewModel.requestRecharges(type, false)
    }
}
