/*
 * Toggles select-all on the list: it flips selectionMode, marks every loaded row with the new
 * value and redraws, then sets one of two text colors according to the mode.
 */
package app.zenretix

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SlotHolder
import androidx.recyclerview.widget.RecyclerView

class SelectAllToggle(
    private val binding: SlotHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Nothing happens when the list's adapter is not a FavoritesEditAdapter.
        val adapter = (binding.g as RecyclerView).adapter as? FavoritesEditAdapter
        if (adapter != null) {
            adapter.selectionMode = !adapter.selectionMode
            adapter.mEditItems.forEach { it.selected = adapter.selectionMode }
            adapter.notifyDataSetChanged()
            val color = if (adapter.selectionMode)
                Color.parseColor("#3292F6") else Color.parseColor("#B2AEB6")
            (binding.e as TextView).setTextColor(color)
        }
    }
}
