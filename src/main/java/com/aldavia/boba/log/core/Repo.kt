/*
 * Generic response wrapper; success means code 0, which is also the default.
 */
package com.aldavia.boba.log.core

import androidx.annotation.Keep

@Keep
data class Repo<T>(
    val msg: String = "",
    val code: Int = 0,
    val data: T? = null
) {

    val isSuccessful: Boolean
        get() {
            return code == 0
        }
}
