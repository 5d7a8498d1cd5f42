/*
 * Holds one recharge-list result: the accumulated records, the total, the label and the page
 * position that the next load-more continues from.
 */
package app.invitation

import com.garlerix.model.UserModel

class RechargePageState(
    val type: UserModel.InvitationSearchType,
    val totalRecharge: String,
    val searchLabel: String?,
    val recharges: List<UserModel.InvitedRechargeInfo>,
    val currentPage: Int,
    val hasMore: Boolean,
) {
}
