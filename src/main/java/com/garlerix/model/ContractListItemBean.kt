/*
 * Immutable contract row with template details, a list of integer validity values and two update
 * timestamps.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ContractListItemBean(
    val contractId: Int,
    val contractName: String,
    val createDate: String,
    val isDefault: Int,
    val validDateList: List<Int>,
    val templateId: Int,
    val templateName: String,
    val templateUpDateTime: Long,
    val contractUpDateTime: Long
)
