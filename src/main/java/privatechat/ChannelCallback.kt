package privatechat

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.chat.model.NotificationEntry
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.FamilyMessagesFragment
import com.aldavia.boba.room.privateChat.OrderMessagesFragment
import com.aldavia.boba.room.privateChat.SystemMessagesFragment
import com.garlerix.model.ChatListOnlineData

/**
 * The room conversation dialog's callbacks. Kind 0 takes the online states by account (the
 * in-room check) and redraws the list with them; any other kind takes a tapped conversation and
 * opens it in the dialog: the family, system and order lists, or the private chat (dark).
 */
class ChannelCallback(private val fragment: ChatListDialogFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val map = value as MutableMap<String, ChatListOnlineData>
                val chatListAdapter = fragment.messageAdapter.chatListAdapter
                chatListAdapter.onlineDataByAccount = map
                chatListAdapter.adapter.notifyDataSetChanged()
            }
            else -> {
                val entry = value as NotificationEntry
                val page = when (entry.account) {
                    "10000.family" -> FamilyMessagesFragment()
                    "10001.system" -> SystemMessagesFragment()
                    "10002.order" -> OrderMessagesFragment()
                    else -> {
                        val online = fragment.messageAdapter.chatListAdapter.onlineDataByAccount[entry.account]
                        ChatFragment().apply {
                            arguments = bundleOf(
                                "nightMode" to true,
                                "oid" to entry.account,
                                "name" to entry.title,
                                "oidIcon" to entry.iconUrl,
                                "roomId" to online?.channelId.toString(),
                                "status" to online?.state.toString(),
                                "time" to online?.time.toString(),
                                "unReadNum" to entry.unReadNum.toString(),
                                "inSeat" to (online?.inSeat ?: false)
                            )
                        }
                    }
                }
                fragment.childFragmentManager.commit {
                    replace(fragment.binding.itemFragmentLayout.id, page)
                }
            }
        }
    }
}
