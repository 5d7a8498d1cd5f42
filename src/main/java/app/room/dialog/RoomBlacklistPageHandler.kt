/*
 * Loads one page of channel users into the blacklist adapter, either replacing or appending, then
 * redraws and stops the refresh spinner.
 */
package app.room.dialog

import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel

internal class RoomBlacklistPageHandler(
    private val owner: BlacklistAdapter,
    private val clear: Boolean,
) : (MainModel.Page<ChannelModel.UserInChannel>) -> Unit {
    override fun invoke(p1: MainModel.Page<ChannelModel.UserInChannel>) {
        // hasMore is copied straight from the page.
        owner.hasMore = p1.hasMore
        val target = owner.users
        // When clear is false, the page is appended after earlier pages.
        if (clear) {
            target.clear()
        }
        target.addAll(p1.items)
        owner.notifyDataSetChanged()
        owner.owner.dialog.roomSetBlacklistSrl.isRefreshing = false
    }
}
