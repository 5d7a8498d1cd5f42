/*
 * Handles a click on a message card. If clickListener is set, it runs in place of the default
 * action. Otherwise the card is marked as shown and a chat opens with the sender's account, nick
 * and icon, with the other chat arguments left empty.
 */
package chat.messagecard

import app.message.Message2
import com.aldavia.boba.home.chat.card.MessageCardController
import com.garlerix.model.Persistent
import app.chat.ChatLauncher

class MessageCardClickHandler(private val controller: MessageCardController, private val data: Message2) :
    () -> Unit {
    override fun invoke() {
        // Without a click listener, the card opens the private chat itself.
        controller.clickListener?.invoke() ?: let {
            Persistent.messageCardShown = true

            ChatLauncher.startChat(
                activity = controller.activity,
                account = data.account,
                nick = data.fromNick,
                iconUrl = data.iconUrl,
                accid = "",
                identity = "",
                level = "",
                businessRole = "",
                useTeamList = false,
            )
        }

        // Removing the queued hide first stops it from firing again after the immediate hide on
        // the next line.
        controller.cardView?.let { view -> view.removeCallbacks(controller.hideRunnable) }
        controller.hideRunnable.run()
    }
}
