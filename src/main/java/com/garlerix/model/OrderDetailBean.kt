/*
 * Describes one order: user and target ids, game and skill, unit price, counts and totals, status,
 * type and times; of all these fields only payTime may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class OrderDetailBean(
    val avatarUrl: String,
    val createTime: String,
    val nickName: String,
    val num: Int,
    val orderNo: String,
    val orderStatus: Int,
    val price: Int,
    val orderCount: Int,
    val gameName: String,
    val gameId: Int,
    val unit: String,
    val totalPrice: Int,
    val type: Int,
    val userId: String,
    val targetId: String,
    val payPrice:Int,
    val payTime:String?,
    val skillId:Int,
)
