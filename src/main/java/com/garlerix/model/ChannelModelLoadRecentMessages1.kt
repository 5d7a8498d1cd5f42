/*
 * Success callback that localizes each recent message bean, keeping list order, and passes the
 * list on.
 */
package com.garlerix.model

internal class ChannelModelLoadRecentMessages1(
    private val onSuccess: (List<ChannelModel.RecentMessages>) -> Unit
) : (List<RecentMessageBean>) -> Unit {
    override fun invoke(response: List<RecentMessageBean>) {
        onSuccess(response.map { it.getLocalized() })
    }
}
