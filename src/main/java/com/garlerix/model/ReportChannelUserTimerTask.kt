/*
 * On each run, posts a presence-report action, passing itself so the action can cancel it.
 */
package com.garlerix.model

import java.util.TimerTask

class ReportChannelUserTimerTask(
    private val channelModel: ChannelModel
) : TimerTask() {
    override fun run() {
        Models.post(ReportChannelUserAction(channelModel, this))
    }
}
