package com.garlerix.model

import androidx.annotation.Keep

/**
 * 用户信息 (login, target info and profile edit answers)
 */
@Keep
data class UserBean(
    val userId: String,
    val accountId: Long,
    val accountLevel: String,
    val adminFlag: Int,
    val avatarUrl: String,
    val birthday: String,
    val gender: Int,
    val nickname: String,
    val signature: String,
    val followers: Int,
    val following: Int,
    val coverUrl: String,
    val alias: String?,
    val contryId: Int?,
    val countryName: String?,
    val friend: Int?,
    val mobilePhone: String?,
    val mobilephoneBinding: Int?,
    val zodiac: String?,
    val occupation: Children?,
    val official: Int,
    val inviteConfig: InviteConfig?
)
