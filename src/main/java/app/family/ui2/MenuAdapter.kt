/*
 * Shows each menu string in a row with a divider and attaches a MenuItemClickAction built from
 * this adapter, the holder and the string. The adapter keeps onMenuSelect, which takes a String
 * and an Int.
 */
package app.family.ui2

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.AdapterDelegate
import app.menu.MenuItemClickAction
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class MenuAdapter(val onMenuSelect: (String, Int) -> Unit) :
    AdapterDelegate<String, OperateItemClickListener>(
        1, false
    ) {
    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): OperateItemClickListener {
        val view = inflateView(context, R.layout.item_menu,viewGroup, false)
        return OperateItemClickListener(view)
    }

    override fun onBindViewHolder(
        viewHolder: OperateItemClickListener,
        item: String
    ) {
        val operate = item as String
        viewHolder.itemView.setDebouncedClick(MenuItemClickAction(this, viewHolder, operate))

        // With three entries, the divider check below keeps the divider at positions 0 and 1 and
        // hides it at position 2, which equals size - 1.
        viewHolder.menuText.text = operate
        // No divider under the last menu entry
        viewHolder.dividerView.isVisible = viewHolder.bindingAdapterPosition != adapterItems.size - 1
    }
}
