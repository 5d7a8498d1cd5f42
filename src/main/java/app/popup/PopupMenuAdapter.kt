/*
 * Binds menu entries into a drop-down popup list, using view type 1 without multi mode. A shown
 * entry gets its title, a click listener built from this adapter, the entry and the holder, and a
 * divider unless it is the last row. A flagged entry is collapsed instead.
 */
package app.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.room.dialog.DispatchingClickListener
import app.adapter.AdapterDelegate
import app.holder.ActionLambda
import app.menu.MenuItem2
import app.util.recycler.inflateView
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.popup.ListMenuPopup

class PopupMenuAdapter(popup: ListMenuPopup, val listener: ActionLambda) :
    AdapterDelegate<MenuItem2, MenuItemHolder>(1, false) {

    override fun onBindViewHolder(holder: MenuItemHolder, item: MenuItem2) {
        // Entries carrying flag 0x20 are not shown
        if ((item.flags and 0x20) == 32) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(DispatchingClickListener(this, 12, item, holder))
            holder.text.setText(item.title)
            // The last entry has no divider below it
            holder.divider.visibility =
                if (holder.adapterPosition == this.adapter.items.size - 1)
                    View.GONE
                else
                    View.VISIBLE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): MenuItemHolder {
        val inflate = inflateView(context, R.layout.item_title_bar_drop_down_menu_popup, parent, false)
        return MenuItemHolder(inflate)
    }

}
