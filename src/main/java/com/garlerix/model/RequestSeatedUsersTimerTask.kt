/*
 * On each run, posts a real-time info request for its fixed channel id.
 */
package com.garlerix.model

import java.util.TimerTask

class RequestSeatedUsersTimerTask(
    private val channelId: String,
    private val channelModel: ChannelModel
) : TimerTask() {
    override fun run() {
        Models.post(RequestSeatedUsersAction(channelId, channelModel))
    }
}
