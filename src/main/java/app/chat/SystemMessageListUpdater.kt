/*
 * Replaces the system message adapter's items with the given list minus its nulls, then redraws
 * it. The position is ignored.
 */
package app.chat

import com.aldavia.boba.room.privateChat.SystemMessagesFragment

class SystemMessageListUpdater(
    private val fragment: SystemMessagesFragment
) : Function2<Int, List<*>, Unit> {
    override fun invoke(position: Int, allItems: List<*>) {
        fragment.adapter.items = allItems.filterNotNull()
        fragment.adapter.notifyDataSetChanged()
    }
}
