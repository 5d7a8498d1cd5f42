/*
 * Binds MenuItem2 rows into the popup menu list. Each holder is inflated from the bottom-menu item
 * layout. Binding then fills in the title, attaches a DispatchingClickListener, and shows a
 * divider on every row but the last. Items carrying flag bit 32 are collapsed instead of filled.
 */
package app.menu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.holder.ActionLambda
import app.room.dialog.DispatchingClickListener
import app.util.recycler.inflateView
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.menu.MenuDialogPopup

class MenuAdapter(
    popup: MenuDialogPopup,
    val listener: ActionLambda,
) : AdapterDelegate<MenuItem2, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder = MenuItemHolder(
        inflateView(context, R.layout.item_title_bar_bottom_menu_popup, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MenuItem2) {
        val itemHolder = holder as MenuItemHolder
        val menuItem = item as MenuItem2
        // Bit 32 hides the row, and the early return skips the title, listener and divider.
        if (menuItem.flags and 32 == 32) {
            itemHolder.itemView.visibility = View.GONE
            return
        }
        // Holders are recycled, so without this reset a view last used for a hidden item would
        // stay GONE.
        itemHolder.itemView.visibility = View.VISIBLE
        itemHolder.itemView.setOnClickListener(DispatchingClickListener(this, 10, menuItem, itemHolder))
        itemHolder.menuItemText.text = menuItem.title
        // With three items, only position 2 loses its divider.
        itemHolder.menuItemDivider.visibility =
            if (itemHolder.bindingAdapterPosition == adapter.items.size - 1) View.GONE else View.VISIBLE
    }
}
