/*
 * Refreshes the whole admin list when its items change and reports the loaded item count, not
 * totalCount, to the adapter's listener.
 */
package app.room.dialog

import com.garlerix.model.ChannelModel

class ItemsChangedCallback(private val adapter: AdminListAdapter3) : ((Int, MutableList<ChannelModel.UserInChannel>) -> Unit) {

    override fun invoke(totalCount: Int, allItems: MutableList<ChannelModel.UserInChannel>) {
        adapter.notifyDataSetChanged()
        adapter.listener(allItems.size)
    }
}
