/*
 * Handles a drop in BroadCasterFragment's list. It re-enables pull-to-refresh, then takes the
 * nearest ChannelState above dropPosition and the BroadcastState at dropPosition. When their
 * channels differ, it shows a confirm dialog whose dismissListener is a BroadCasterJoinAction for
 * that channel and broadcaster.
 */
package app.broadcaster.callbacks

import app.chat.ChatLauncher
import app.ui.expand.BroadcastState
import app.ui.expand.ChannelState
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment

class MoveChannelHandler(
    private val fragment: BroadCasterFragment,
) : Function1<Int, Unit> {
    override fun invoke(dropPosition: Int) {
        fragment.apply {
            // A negative position returns before refresh is re-enabled, so the layout stays
            // disabled.
            if (dropPosition < 0) {
                return
            }

            binding.refreshLayout.isEnabled = true

            // 放下位置之前最近的频道
            val startChannel =
                recycleViewAdapter.items.take(dropPosition).filterIsInstance<ChannelState>().lastOrNull()
                    ?.channel
            // 放下位置上的主播条目
            val finishChannel = recycleViewAdapter.items.getOrNull(dropPosition) as? BroadcastState

            // The move is dropped silently when there is no header above, no broadcaster at the
            // drop, or the broadcaster already belongs to that channel. For example, row 5 under
            // channel A's header, holding an A broadcaster, does nothing.
            if (startChannel == null || finishChannel == null || startChannel.channelId == finishChannel.channel.channelId) {
                return
            }

            val startChannelId = startChannel.channelId
            val startChannelName = startChannel.channelName
            // Any earlier confirmation is dismissed first, so confirmDialog holds only the new
            // dialog.
            confirmDialog?.dismiss()
            val dialog = ChatLauncher.createConfirmDialog(
                getString(
                    R.string.broad_caster_move_channel_tips,
                    finishChannel.broadcaster.nickName,
                    startChannelName
                )
            ).apply {
                // The join runs from the dismiss listener, so it is triggered when the dialog
                // closes.
                dismissListener = BroadCasterJoinAction(
                    fragment,
                    startChannelId,
                    finishChannel.broadcaster
                )
            }
            confirmDialog = dialog
            dialog.show(childFragmentManager, "")
        }
    }
}
