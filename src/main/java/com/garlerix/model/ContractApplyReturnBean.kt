/*
 * Holds a contract application result; @Keep stops its fields from being renamed.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ContractApplyReturnBean(
    val signRecordId: String?,//合同签署记录ID
    val source: Int?,//合同签署渠道
    val first: Int//是否首次申请合同
)
