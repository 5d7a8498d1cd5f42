/*
 * Immutable sign detail combining contract text, family fields, integer status codes and optional
 * signer identity fields.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ContractSignDetailBean(
    val signId: String?,
    val contractContent: String,
    val contractName: String,
    val expireDate: String?,
    val familyAccountId: Int,
    val familyAvatarUrl: String,
    val familyId: String,
    val familyName: String,
    val startDate: String?,
    val status: Int,
    val cardNumber: String?,
    val realName: String?,
    val accountId: String?,
    val avatarUrl: String?,
    val nickname: String?,
    val userId: String?,
    val renewalDate: String?,
    val validDateList: List<Int>,
    val type: Int,
    val powerType: String?,
    val source: Int
)
