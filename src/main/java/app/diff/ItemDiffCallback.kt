/*
 * Tells DiffUtil how two lists of notification entries differ. Two entries are the same item when
 * their account matches, and unchanged when title, content, time, unread count and icon URL all
 * match. Note that the constructor takes the new list first and the old list second.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.chat.model.NotificationEntry

class ItemDiffCallback(
    private val newlist: List<NotificationEntry>,
    private val oldlist: List<NotificationEntry>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int {
        return newlist.size
    }

    override fun getOldListSize(): Int {
        return oldlist.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity rests on account alone, so entries that share one account are matched as the
        // same item.
        return newlist[newItemPosition].account == oldlist[oldItemPosition].account
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newlist[newItemPosition].title == oldlist[oldItemPosition].title &&
                newlist[newItemPosition].content == oldlist[oldItemPosition].content &&
                newlist[newItemPosition].time == oldlist[oldItemPosition].time &&
                newlist[newItemPosition].unReadNum == oldlist[oldItemPosition].unReadNum &&
                newlist[newItemPosition].iconUrl == oldlist[oldItemPosition].iconUrl
    }

}
