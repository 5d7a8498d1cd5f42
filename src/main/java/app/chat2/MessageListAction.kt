/*
 * Handles two message-list callbacks, chosen by type. Type 0 receives a map of online data keyed
 * by account and refreshes the list, and any other value opens the screen for a tapped entry.
 * Three fixed accounts route to their own list activities. Every other account opens a private
 * chat using details from the fragment's conversation cache, which the type 0 path fills.
 */
package app.chat2

import android.content.Context
import android.content.Intent
import app.chat.ChatLauncher
import com.aldavia.boba.home.chat.MessageListFragment
import com.aldavia.boba.home.chat.PrivateChatActivity
import com.aldavia.boba.home.message.FamilyMessageListActivity
import com.aldavia.boba.home.message.OrderMessageListActivity
import com.aldavia.boba.home.message.SystemMessageListActivity
import com.garlerix.model.ChatListOnlineData
import app.chat.model.NotificationEntry
import tv.danmaku.android.log.BLog

class MessageListAction(
    private val fragment: MessageListFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                val map = obj as MutableMap<String, ChatListOnlineData>
                BLog.d(fragment.logTag, "it = $map")
                // The old cache is emptied and then replaced by the new map. The adapter holds the
                // same map, so both share one instance afterwards.
                fragment.conversationCache.clear()
                val chatListAdapter = fragment.messageAdapter.chatListAdapter
                chatListAdapter.onlineDataByAccount = map
                // Rebinds every row so each one shows the new online data.
                chatListAdapter.adapter.notifyDataSetChanged()
                fragment.conversationCache = map
            }
            else -> {
                val chatInfo = obj as NotificationEntry
                if (chatInfo.account == "10000.family") {
                    val intent = Intent(fragment.context, FamilyMessageListActivity::class.java)
                    // Unread total of all the other entries, floored at 0 below. With entries at
                    // 3, 5 and 2 and this one at 5, the extra is 5.
                    val sumOfInt = (fragment.messageAdapter.data as List<NotificationEntry>)
                        .sumOf { it.unReadNum } - chatInfo.unReadNum
                    intent.putExtra("unReadNum", (if (sumOfInt >= 0) sumOfInt else 0).toString())
                    fragment.startActivity(intent)
                    return
                }
                if (chatInfo.account == "10001.system") {
                    val intent = Intent(fragment.context, SystemMessageListActivity::class.java)
                    val sumOfInt2 = (fragment.messageAdapter.data as List<NotificationEntry>)
                        .sumOf { it.unReadNum } - chatInfo.unReadNum
                    intent.putExtra("unReadNum", (if (sumOfInt2 >= 0) sumOfInt2 else 0).toString())
                    fragment.startActivity(intent)
                    return
                }
                val str = chatInfo.account
                // The order list opens without an unread count.
                if (str == "10002.order") {
                    val requireActivity: Context = fragment.requireActivity()
                    requireActivity.startActivity(Intent(requireActivity, OrderMessageListActivity::class.java))
                    return
                }
                var sumOfInt3 = (fragment.messageAdapter.data as List<NotificationEntry>)
                    .sumOf { it.unReadNum } - chatInfo.unReadNum
                if (sumOfInt3 < 0) {
                    sumOfInt3 = 0
                }
                val g1 = PrivateChatActivity.DEFAULT_VALUE
                val requireContext = fragment.requireContext()
                val account = chatInfo.account
                val title = chatInfo.title
                val iconUrl = chatInfo.iconUrl
                // An account missing from the cache gives null here, and toString turns that into
                // the text null for channel id, state and time.
                val channelId =
                    (fragment.conversationCache[account])?.channelId
                        .toString()
                val state =
                    (fragment.conversationCache[chatInfo.account])?.state
                        .toString()
                val time =
                    (fragment.conversationCache[chatInfo.account])?.time
                        .toString()
                val str2 = sumOfInt3.toString()
                // Missing accounts count as not in a seat.
                val inSeat =
                    (fragment.conversationCache[chatInfo.account])?.inSeat
                        ?: false
                // Every value is passed as a string except inSeat. The unread count is the same
                // other-entries total used for the family and system lists.
                ChatLauncher.openChat(requireContext, account, title, iconUrl, channelId, state, time, str2, inSeat)
            }
        }
    }
}
