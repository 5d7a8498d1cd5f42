package com.garlerix.model

import androidx.annotation.Keep

/**
 * Account IDs are Int, unlike Long channelAccountId; declaration, avatarUrl and channelCount may
 * be null.
 */
@Keep
data class FamilyInfoBean(
    val id: String,              //公会ID
    val accountId: Int,          //公会Account ID
    val name: String,            //名称
    val declaration: String?,    //宣言
    val avatarUrl: String?,      //头像
    val memberCount: Int,        //成员数量
    val ownerId: String,         //会长ID
    val ownerAccountId: Int,     //会长Account ID
    val channelCount: Int?       //频道数量
)
