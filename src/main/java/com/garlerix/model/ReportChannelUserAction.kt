/*
 * Runs one tick of channel-presence reporting. With no current channel id it cancels its own timer
 * task. Seated users report every tick; others report less often, with outcomes ignored.
 */
package com.garlerix.model

class ReportChannelUserAction(
    private val channelModel: ChannelModel,
    private val task: ReportChannelUserTimerTask
) : () -> Unit {
    override fun invoke() {
        val channel = channelModel.currentChannel
        val channelId = channel?.channelId
        if (channelId == null) {
            // Cancelling stops further ticks once no channel is current.
            task.cancel()
            return
        }
        if (channelModel.selfInSeat) {
            Models.service.reportChannelUser(channelId, ReportChannelUserIgnoreFirst)
        } else {
            // When not seated, only every sixth tick is reported
            val count = channelModel.reportChannelTimeCount++
            if (count % 6 == 0) {
                // The post-increment reports at counts 0, 6, 12, and so on, so the first unseated
                // tick reports at once.
                Models.service.reportChannelUser(channelId, ReportChannelUserIgnoreSecond)
            }
        }
    }
}
