package com.garlerix.model

import androidx.annotation.Keep

/**
 * Kept from shrinking so Gson can still map fields by name.
 */
@Keep
data class ServerResponse<T>(val code: Int, val msg: String, val data: T) {
    val isSuccess: Boolean get() = code == 0
    val message: String get() = msg
}
