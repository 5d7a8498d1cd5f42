/*
 * Holds one invited-user list result: the accumulated users, the count, the label and the page
 * that the next load-more continues from.
 */
package app.invitation

import com.garlerix.model.UserModel

class UserPageState(
    val type: UserModel.InvitationSearchType,
    val totalCount: Int,
    val searchLabel: String?,
    val users: List<UserModel.InvitedUserInfo>,
    val currentPage: Int,
    val hasMore: Boolean,
) {
}
