/*
 * Forwards a row click to the owner adapter's callbacks: action type 0 calls onItemLongClick, any
 * other value calls onMessageClick, and a null callback does nothing.
 */
package app.chat.list

import android.view.View
import app.chat.model.NotificationEntry

class ActionClickListener(
    val owner: ChatListAdapter,
    val item: NotificationEntry,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                owner.onItemLongClick?.invoke(item)
            }

            else -> {
                owner.onMessageClick?.invoke(item)
            }
        }
    }
}
