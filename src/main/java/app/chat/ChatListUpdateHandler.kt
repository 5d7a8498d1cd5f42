/*
 * Receives a new chat list, puts it into the dialog fragment's message adapter, and then asks the
 * view model which of the listed accounts are in a room. A single EmptyItem placeholder, or an
 * adapter that does not hold notification entries yet, gets a full replace. Otherwise the old and
 * new entry lists are compared with DiffUtil, and only the changes are dispatched. Afterwards the
 * fragment's shared text buffer is rebuilt as a comma-separated account list and passed to
 * checkInRoom2.
 */
package app.chat

import androidx.recyclerview.widget.DiffUtil
import app.chat.model.EmptyItem
import app.chat.model.NotificationEntry
import app.diff.ItemDiffCallback
import app.chat2.StringLoggerAction
import app.priletec.MessageViewModel
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import tv.danmaku.android.log.BLog

class ChatListUpdateHandler(private val fragment: ChatListDialogFragment) : Function1<List<*>?, Unit> {
    override fun invoke(data: List<*>?) {
        when {
            data == null -> return
            // A lone EmptyItem is shown as it is, without a diff, because it is not a
            // NotificationEntry.
            data.size == 1 && data[0] is EmptyItem -> {
                fragment.messageAdapter.replaceItems(data)
            }
            // A diff needs both lists to hold NotificationEntry items. An empty adapter, or one
            // whose first item is of another type, falls back to a plain replace. Only the first
            // item is checked.
            fragment.messageAdapter.items.isEmpty() ||
                    fragment.messageAdapter.items[0] !is NotificationEntry -> {
                fragment.messageAdapter.replaceItems(data)
            }
            else -> {
                // The old list must be captured before items is reassigned on the next line;
                // otherwise the diff would compare the new list with itself.
                val oldList = fragment.messageAdapter.items as List<NotificationEntry>
                fragment.messageAdapter.items = data.filterNotNull()
                val diffCallback = ItemDiffCallback(oldList, data as List<NotificationEntry>)

                val diffResult = DiffUtil.calculateDiff(diffCallback)
                diffResult.dispatchUpdatesTo(fragment.messageAdapter)
            }
        }
        val senIds = fragment.textBuffer
        // The buffer is cleared on every non-null call, so ids from an earlier list do not carry
        // over.
        senIds.setLength(0)
        if (!data.isNullOrEmpty()) {
            // The number of accounts is capped: with 250 entries, only the first 100 are scanned.
            val sources = if (data.size > 100) data.subList(0, 100) else data
            for (source in sources) {
                if (source is NotificationEntry) {
                    // Empty accounts and the three fixed accounts listed here are left out of the
                    // room check.
                    if(source.account.isNotEmpty() && source.account != "10000.family" &&
                        source.account != "10001.system" && source.account != "10002.order"){
                        senIds.append("${source.account},")
                    }
                }
            }
            // A trailing comma exists only if at least one id was appended, and it is trimmed, so
            // "a,b," becomes "a,b". With no ids, checkInRoom2 is not called.
            if (senIds.endsWith(",")) {
                senIds.deleteCharAt(senIds.length - 1)
                val accid: String = senIds.toString()
                BLog.d(fragment.logTag, "checkInRoom $accid")
                (fragment.listViewModel.value as MessageViewModel).checkInRoom2(accid, ChatListCallbackHandler(fragment, 0), StringLoggerAction.ignoreString9)
            }
        }
    }
}
