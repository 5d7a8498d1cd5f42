/*
 * Generic wrapper whose records list holds items of any type T.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ContractListBeans<T>(
    val records: List<T>,
)
