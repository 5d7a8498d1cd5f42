/*
 * Routes one callback result into a ChatListDialogFragment, with the behaviour chosen by the kind
 * fixed at construction. Kind 0 takes a map of online data keyed by account and pushes it into the
 * conversation list. Kind 1 closes the dialog. Any other kind takes a NotificationEntry and opens
 * a conversation screen inside the dialog's child container. That last path reads the dialog's
 * binding and child fragment manager at call time, so the dialog's view must exist by then.
 */
package app.chat

import android.os.Bundle
import androidx.fragment.app.commit
import app.chat.model.NotificationEntry
import com.garlerix.model.ChatListOnlineData
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.FamilyMessagesFragment
import com.aldavia.boba.room.privateChat.OrderMessagesFragment
import com.aldavia.boba.room.privateChat.SystemMessagesFragment
import tv.danmaku.android.log.BLog

class ChatListCallbackHandler(
    private val fragment: ChatListDialogFragment,
    private val kind:Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // The cast checks only that the value is a MutableMap, not its key or value types.
                // A map of the wrong types fails later, where its entries are read.
                @Suppress("UNCHECKED_CAST")
                val map = it as MutableMap<String, ChatListOnlineData>
                BLog.d(fragment.logTag, "it = $map")
                fragment.itemMap.clear()
                val conversationList = fragment.messageAdapter.chatListAdapter
                conversationList.onlineDataByAccount = map
                map.toString()
                // Every row is redrawn, since any account's online state may have changed.
                conversationList.adapter.notifyDataSetChanged()

                fragment.itemMap = map
            }
            1 -> {
                fragment.dismiss()
            }
            else -> {
                it as NotificationEntry
                // Three reserved account strings open their dedicated message fragments, and any
                // other account opens a ChatFragment. Each fragment is added on top of whatever
                // the container already holds, not swapped in for it.
                if (it.account == "10000.family") {
                    val rlv = fragment
                    rlv.childFragmentManager.commit {
                        add(rlv.binding.itemFragmentLayout.id, FamilyMessagesFragment(), null)
                    }
                } else if (it.account == "10001.system") {
                    val rlv = fragment
                    rlv.childFragmentManager.commit {
                        add(rlv.binding.itemFragmentLayout.id, SystemMessagesFragment(), null)
                    }
                } else if (it.account == "10002.order") {
                    val rlv = fragment
                    rlv.childFragmentManager.commit {
                        add(rlv.binding.itemFragmentLayout.id, OrderMessagesFragment(), null)
                    }
                } else {
                    // The chat's partner account, title and icon come from the tapped entry.
                    val bundle = Bundle()
                    bundle.putString("oid", it.account)
                    bundle.putString("name", it.title)
                    bundle.putString("oidIcon", it.iconUrl)
                    bundle.putString("channelId", "")
                    bundle.putBoolean("nightMode", true)
                    val rlv = fragment
                    val chatFragment = ChatFragment()
                    chatFragment.arguments = bundle
                    rlv.childFragmentManager.commit {
                        add(rlv.binding.itemFragmentLayout.id, chatFragment, null)
                    }
                }

            }
        }

    }
}
