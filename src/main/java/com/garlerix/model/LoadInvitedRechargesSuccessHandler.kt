/*
 * Builds an invited-recharges result from the response by copying the total amount and search date
 * and localizing each friend in the page. It then passes that result to onSuccess.
 */
package com.garlerix.model

internal class LoadInvitedRechargesSuccessHandler(
    private val onSuccess: (UserModel.InvitedRechargesResult) -> Unit
) : (LoadInvitedRechargesResponse) -> Unit {
    override fun invoke(resp: LoadInvitedRechargesResponse) {
        onSuccess.invoke(
            UserModel.InvitedRechargesResult(
                resp.totalAmount,
                resp.searchDate,
                resp.friendList.localized { item -> item.getLocalized() }
            )
        )
    }

}
