/*
 * Pairs a paged invited-user list with an inviteNumber count and a searchDate.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class LoadInvitedUsersResponse(
    val inviteNumber: Int,
    val searchDate: Long,
    val friendList: PageBean<InvitedUserBean>,
)
