/*
 * Pairs a paged recharge list with a text totalAmount and a searchDate.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class LoadInvitedRechargesResponse(
    val totalAmount: String,
    val searchDate: Long,
    val friendList: PageBean<InvitedRechargeBean>,
)
