/*
 * Binds the room's family card. A null family shows only the empty layout, and the row is made
 * unclickable. Otherwise the row shows the icon, the name and the formatted account id. Tapping it
 * asks the listener's room controller to show the family detail.
 */
package app.click

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.loadCardDefault
import app.viewdata.FamilyItem
import pelmerel.AdminListener

class FamilyAdapter(val listener: AdminListener) : AdapterDelegate<FamilyItem, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = context.inflateView(R.layout.item_room_detail_family, parent, false)
        return FamilyViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FamilyItem) {
        holder as FamilyViewHolder
        item as FamilyItem

        val family = item.family

        val empty = family == null
        // Both layouts are set on every bind so a recycled holder never shows content and the
        // empty layout at once.
        holder.contentLayout.visibility = if (empty) View.GONE else View.VISIBLE
        holder.emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE

        if (family != null) {
            holder.icon.loadCardDefault( family.iconUrl)
            holder.name.text = family.name
            holder.familyId.text = holder.itemView
                .context
                .getString(R.string.family_id_format, family.accountId)
            holder.itemView.setOnClickListener {
                listener.getRoomController()?.showFamilyDetail()
            }
        } else {
            // Removing the listener stops a recycled row from opening an earlier family.
            holder.itemView.setOnClickListener(null)
            // This must come after setOnClickListener, because Android's setOnClickListener turns
            // clickable back on even for a null listener.
            holder.itemView.isClickable = false
        }
    }
}
