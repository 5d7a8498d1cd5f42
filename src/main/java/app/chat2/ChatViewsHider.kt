/*
 * Hides the first-rank icon and room name of the given ChatFragment, and does nothing while its
 * binding is null.
 */
package app.chat2

import androidx.core.view.isVisible
import com.aldavia.boba.home.chat.ChatFragment

class ChatViewsHider(val fragment: ChatFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.chatLayoutBinding?.firstRankIcon?.isVisible = false
        fragment.chatLayoutBinding?.roomName?.isVisible = false
    }
}
