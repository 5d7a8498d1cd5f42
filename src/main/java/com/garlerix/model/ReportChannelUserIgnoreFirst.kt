/*
 * No-op callback that discards the outcome of presence reports made while seated.
 */
package com.garlerix.model

object ReportChannelUserIgnoreFirst : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
    }
}
