/*
 * Holds the server's reply envelope: a numeric code, a message and the data, with alias getters
 * that all read those three fields, and code 0 counts as success. HttpServerException carries a
 * whole reply as an error whose message is the reply's msg.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ServerResponse<out T>(val code: Int, val msg: String, val data: T) {
    val isSuccess: Boolean get() = code == 0
    val message: String get() = msg
    val result_code: Int get() = code
    val result_msg: String get() = msg
    val result: T get() = data
    /**
     * A JvmName is needed because the isSuccess property's getter already has the JVM name
     * isSuccess().
     */
    @JvmName("isSuccessCall")
    fun isSuccess(): Boolean = isSuccess

    companion object {
        const val NORMAL_CODE = 0
    }
}

/** A response whose code is not success, as a failure callback's error. */
class HttpServerException(val response: ServerResponse<*>) : Exception(response.msg) {
    val code: Int get() = response.code
}
