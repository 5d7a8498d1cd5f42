/*
 * Replaces the order adapter's items with the non-null entries of each new list and redraws
 * everything; the index argument is unused.
 */
package app.chat

import com.aldavia.boba.room.privateChat.OrderMessagesFragment

class OrderListUpdateHandler(private val fragment: OrderMessagesFragment) : Function2<Int, List<*>, Unit> {
    override fun invoke(index: Int, data: List<*>) {
        fragment.adapter.items = data.filterNotNull()
        fragment.adapter.notifyDataSetChanged()
    }
}
