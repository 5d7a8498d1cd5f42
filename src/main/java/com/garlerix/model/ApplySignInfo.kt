/*
 * Immutable data holder pairing a contract's content and identifiers with its family's details,
 * expiry and valid date list.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ApplySignInfo(
    val contractContent: String,
    val contractId: Int,
    val contractName: String,
    val expireDate: String,
    val familyAccountId: Int,
    val familyAvatarUrl: String,
    val familyId: String,
    val familyName: String,
    val contractUpDateTime: Long,
    val validDateList: List<Int>
)
