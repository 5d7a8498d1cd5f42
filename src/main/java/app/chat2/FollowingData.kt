/*
 * Pairs a followed user with the group tag that FriendListAdapter compares between rows.
 */
package app.chat2

import com.garlerix.model.UserModel

data class FollowingData(
    val data: UserModel.Follower,
    var tag: String = "",
)
