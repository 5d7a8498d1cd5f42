/*
 * Applies a loaded page of shielded users to ShieldUserAdapter. It records hasMore, replaces or
 * appends the users depending on clearFirst, redraws the list and ends the dialog's
 * pull-to-refresh. It then shows the list, or the empty state view when the dialog's adapter
 * counts no rows.
 */
package app.room.dialog

import android.view.View
import app.util.recycler.hide
import app.util.recycler.show
import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel

class ShieldUserLoadCallback(
    val adapter: ShieldUserAdapter,
    val clearFirst: Boolean,
) : (MainModel.Page<ChannelModel.ShieldUser>) -> Unit {
    override fun invoke(page: MainModel.Page<ChannelModel.ShieldUser>) {
        this.adapter.hasMore = page.hasMore
        val users = this.adapter.users
        if (this.clearFirst) {
            users.clear()
        }
        users.addAll<ChannelModel.ShieldUser>(page.items)
        this.adapter.notifyDataSetChanged()
        val dialog = this.adapter.host.dialog
        dialog.roomSetBlacklistSrl.setEnabled(true)
        dialog.roomSetBlacklistSrl.setRefreshing(false)
        val listAdapter = dialog.adapter
        // A null adapter counts as non-empty. getItemCount returns 0 only when there are no users,
        // so an empty first page with clearFirst shows the state view.
        if (listAdapter == null || listAdapter.itemCount != 0) {
            dialog.stateView.setVisibility(View.GONE)
            dialog.roomSetBlacklistRv.show()
        } else {
            dialog.stateView.setVisibility(View.VISIBLE)
            dialog.roomSetBlacklistRv.hide()
        }
    }
}
