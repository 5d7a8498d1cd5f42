/*
 * Failure callback for a super admin change: forwards the error with false.
 */
package com.garlerix.model

internal class ChannelModelAppointAsSuperAdmin2(
    private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onResult(false, it)
    }
}
