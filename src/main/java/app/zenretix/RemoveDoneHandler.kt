/*
 * Finishes a bulk remove. It reloads every page only on success, then, whatever the result, turns
 * off selectionMode on the list's adapter, resets the selected count to zero and hides progress.
 */
package app.zenretix

import androidx.appcompat.widget.SlotHolder
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.room.tv.MyZenreTixEditFragment

class RemoveDoneHandler(
    private val adapter: FavoritesEditAdapter,
    private val binding: SlotHolder
) : (MyZenreTixEditFragment, Boolean, String) -> Unit {
    override fun invoke(fragment: MyZenreTixEditFragment, success: Boolean, msg: String) {
        if (success) adapter.pages.reloadAll()
        ((binding.g as RecyclerView).adapter as? FavoritesEditAdapter)?.selectionMode = false
        fragment.updateSelectedCount(0)
        MyZenreTixEditFragment.hideProgress(fragment)
    }
}
