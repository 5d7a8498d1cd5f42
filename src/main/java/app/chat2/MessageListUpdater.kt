/*
 * Applies a fresh message list to the MessageListFragment's adapter, then asks the view model
 * about the accounts in that list. A null list does nothing. A lone EmptyItem, or a list arriving
 * when the current rows are not NotificationEntry, replaces the adapter's items, while a list
 * replacing NotificationEntry rows is diffed. The fragment's shared logBuilder is then reused to
 * build a comma-separated account string for checkInRoom2.
 */
package app.chat2

import androidx.recyclerview.widget.DiffUtil
import app.chat.model.EmptyItem
import app.diff.ItemDiffCallback
import app.priletec.MessageViewModel
import com.aldavia.boba.home.chat.MessageListFragment
import app.chat.model.NotificationEntry
import tv.danmaku.android.log.BLog

internal class MessageListUpdater(private val messageFragment: MessageListFragment) :
    Function1<List<Any?>?, Unit> {
    override fun invoke(p1: List<Any?>?) {
        val list = p1
        if (list != null) {
            val size = list.size
            val chatLists =
                list
            // A lone EmptyItem placeholder skips diffing but still reaches the account scan below,
            // which finds no accounts in it.
            if (size == 1 && chatLists[0] is EmptyItem) {
                messageFragment.messageAdapter.updateList(chatLists)
            } else {

                val oldList = messageFragment.messageAdapter.items
                if (oldList.isNotEmpty()) {
                    // A diff is used only when the current rows are NotificationEntry. items is swapped
                    // before dispatch so that the adapter's notify calls see the new list, while
                    // oldList still refers to the previous one.
                    if (oldList[0] is NotificationEntry) {
                        messageFragment.messageAdapter.items = chatLists.filterNotNull()
                        val diffResult =
                            DiffUtil.calculateDiff(ItemDiffCallback(oldList as List<NotificationEntry>, chatLists as List<NotificationEntry>))
                        diffResult.dispatchUpdatesTo(messageFragment.messageAdapter)
                    } else {
                        messageFragment.messageAdapter.updateList(chatLists)
                    }
                } else {
                    // With no current rows there is nothing to diff against.
                    messageFragment.messageAdapter.updateList(chatLists)
                }
            }

            with(messageFragment.logBuilder) {
                // Clearing first matters because logBuilder belongs to the fragment and still
                // holds the previous call's text.
                this.setLength(0)
                if (chatLists.isNotEmpty()) {

                    (if (chatLists.size > 100) {
                        // Only the first 100 entries are scanned, so a 250-row list checks at most
                        // 100 accounts.
                        chatLists.subList(0, 100)
                    } else {
                        chatLists
                    }).forEach { it ->
                        when (val entry = it) {
                            is NotificationEntry -> {
                                // Entries with an empty account, and any item that is not a
                                // NotificationEntry, add nothing.
                                if (entry.account.isNotEmpty()) {
                                    // The built-in family, system and order accounts are not checked
                                    when {
                                        entry.account == "10000.family" -> null
                                        entry.account == "10001.system" -> null
                                        entry.account != "10002.order" -> entry.account
                                            .let { append("${it},") }
                                        else -> null
                                    }
                                }
                            }
                        }
                    }
                    // A trailing comma means at least one account was appended; otherwise
                    // checkInRoom2 is not called. For accounts a, 10001.system and b the builder
                    // holds a,b once the last comma is removed.
                    if (this.endsWith(",")) {
                        this.deleteCharAt(this.length - 1)
                        val account = this.toString()
                        BLog.d(messageFragment.logTag, "checkInRoom $account")
                        (messageFragment.lazyChatModel.value as MessageViewModel).checkInRoom2(
                            account, MessageListAction(messageFragment, 0),
                            StringLoggerAction.ignoreString10
                        )
                    }
                }
            }
        }
    }

}
