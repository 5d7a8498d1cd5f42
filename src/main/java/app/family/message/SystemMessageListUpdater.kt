/*
 * Called with an integer and a list of system messages; it replaces the fragment adapter's items
 * with that list and redraws it.
 */
package app.family.message

import com.aldavia.boba.home.message.SystemMessageListFragment
import com.garlerix.model.MessageModel

class SystemMessageListUpdater(private val fragment: SystemMessageListFragment) : (Int, List<MessageModel.Message>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Int, p2: List<MessageModel.Message>) {
        (p1 as Number).toInt()
        val data = p2 as List<*>
        val adapter = fragment.adapter
        adapter.items = data as List<Any>
        // A full redraw is used because the whole item list is swapped at once.
        adapter.notifyDataSetChanged()
    }
}
