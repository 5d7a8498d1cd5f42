/*
 * Finishes a bulk unstar: every page is reloaded on success, and whatever the result,
 * selectionMode is switched off, the selected count is reset to zero and the progress is hidden.
 */
package app.zenretix

import androidx.appcompat.widget.SlotHolder
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.room.tv.MyZenreTixEditFragment

class UnstarDoneHandler(
    private val adapter: FavoritesEditAdapter,
    private val binding: SlotHolder
) : (MyZenreTixEditFragment, Boolean, String) -> Unit {
    override fun invoke(fragment: MyZenreTixEditFragment, success: Boolean, msg: String) {
        // On failure the list is left as it was, and rows keep their selected flags.
        if (success) adapter.pages.reloadAll()
        ((binding.g as RecyclerView).adapter as? FavoritesEditAdapter)?.selectionMode = false
        fragment.updateSelectedCount(0)
        MyZenreTixEditFragment.hideProgress(fragment)
    }
}
