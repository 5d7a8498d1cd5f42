/*
 * Holds one order as a list row: a user's name and avatar, game and skill ids, counts, prices and
 * integer status codes.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class OrderListItemBean(
    val avatarUrl: String,
    val createTime: String,
    val nickName: String,
    val num: Int,
    val orderNo: String,
    val orderStatus: Int,
    val orderCount: Int,
    val gameName: String,
    val gameId: Int,
    val unit: String,
    val totalPrice: Int,
    val type: Int,
    val userId: String,
    val targetId: String,
    val payPrice: Int,
    val readState: Int,
    val skillId: Int
)
