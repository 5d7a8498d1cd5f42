/*
 * No-op callback that discards the outcome of presence reports made while unseated.
 */
package com.garlerix.model

object ReportChannelUserIgnoreSecond : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
    }
}
