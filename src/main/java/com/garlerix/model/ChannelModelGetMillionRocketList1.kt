/*
 * Success callback that hands the fetched rocket list to onSuccess unchanged, without filtering or
 * copying it.
 */
package com.garlerix.model

internal class ChannelModelGetMillionRocketList1(
    private val onSuccess: (List<MillionRocketResponseInfoBean>) -> Unit
) : (List<MillionRocketResponseInfoBean>) -> Unit {
    override fun invoke(response: List<MillionRocketResponseInfoBean>) {
        onSuccess(response)
    }
}
