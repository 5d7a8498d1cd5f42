/*
 * Immutable wrapper around a single integer contract id.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ContractIdBean(
    val contractId: Int,
)
