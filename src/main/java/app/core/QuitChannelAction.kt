/*
 * Leaves the current channel, then runs the given CreateChannelAction.
 */
package app.core

import com.garlerix.model.Models

// 退出频道操作：先退出当前频道，再执行创建频道的回调。
class QuitChannelAction(private val callback: CreateChannelAction) : () -> Unit {
    override fun invoke() {
        Models.channelModel.currentChannel?.let {
            val channelId = it.channelId
            val channelType = it.channelType.name
            val gameId = it.gameName
        }
        // quitChannel and the callback run even when no channel is current.
        Models.channelModel.quitChannel()
        callback.invoke()
    }
}
