/*
 * Runs the bulk action on every selected row when invoked: mode 0 unstars the selected videos, and
 * any other mode calls removeMyAdded on them. Both paths show the fragment's progress first. Each
 * hands completion to a done handler that reloads the pages on success, leaves selection mode and
 * hides progress.
 */
package app.zenretix

import androidx.appcompat.widget.SlotHolder
import com.aldavia.boba.room.tv.MyZenreTixEditFragment
import com.garlerix.model.Models
import app.core.createActionWhenActive
import app.room.dialog.ResultCallback2

class BulkActionRunner(
    private val f: MyZenreTixEditFragment,
    private val adapter: FavoritesEditAdapter,
    private val binding: SlotHolder,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            MyZenreTixEditFragment.showProgress(f)
            val owner = f.viewModel
            if (owner != null) {
                // Ids are read at the moment of the click, so rows selected later are not part of
                // this request.
                val ids = adapter.getSelectedItems()
                Models.cinemaModel.unStarVideos(
                    ids,
                    FavoriteRemoveCallback(ids, owner, f.createActionWhenActive(UnstarDoneHandler(adapter, binding)))
                )
            }
        } else {
            MyZenreTixEditFragment.showProgress(f)
            val owner = f.viewModel
            if (owner != null) {
                val ids = adapter.getSelectedItems()
                Models.cinemaModel.removeMyAdded(ids, ResultCallback2(owner, 1, ids, f.createActionWhenActive(RemoveDoneHandler(adapter, binding))))
            }
        }
    }
}
