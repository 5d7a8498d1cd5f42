package app.room.bottombar

import com.aldavia.boba.room.template.bottomBar.BottomBarFragment
import com.garlerix.model.Models

/**
 * Anonymous action function for channel type click
 */
class ChannelTypeClickAction(val fragment: BottomBarFragment) : () -> Unit {
    override fun invoke() {
        // A null channel takes the else branch. Both branches insert an empty mention; only
        // ordinal 0 opens the chat view first.
        val channelType = Models.channelModel.currentChannel?.channelType
        if (channelType?.ordinal == 0) {
            fragment.showChatView()
            fragment.insertAtUser("", "")
        } else {
            fragment.insertAtUser("", "")
        }
    }
}
