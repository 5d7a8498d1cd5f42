/*
 * Builds an invited-users result from the response by copying the invite number and search date
 * and localizing each friend in the page. It then passes that result to onSuccess.
 */
package com.garlerix.model

internal class LoadInvitedUsersSuccessHandler(
    private val onSuccess: (UserModel.InvitedUsersResult) -> Unit
) : (LoadInvitedUsersResponse) -> Unit {
    override fun invoke(resp: LoadInvitedUsersResponse) {
        onSuccess.invoke(
            UserModel.InvitedUsersResult(
                resp.inviteNumber,
                resp.searchDate,
                resp.friendList.localized { item -> item.getLocalized() }
            )
        )
    }

}
