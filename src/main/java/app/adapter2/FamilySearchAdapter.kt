/*
 * Binds one family search hit with its icon, name, formatted account id and member count. The icon
 * is loaded through loadShopImage rather than the card loader used by the ranking and profile
 * rows.
 */
package app.adapter2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.family.ui.FamilySearchAction
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

/**
 * Delegate for family search hits. A tap hands the bound family's id to clickListener.
 */
class FamilySearchAdapter(
    val clickListener: FamilySearchAction
): AdapterDelegate<FamilyModel.FamilyInfo, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = SearchItemViewHolder(
        ctx.inflateView(R.layout.item_family_search_item, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: FamilyModel.FamilyInfo) {
        val holder = holder as SearchItemViewHolder
        val info = value as FamilyModel.FamilyInfo
        holder.icon.loadShopImage(info.iconUrl)
        holder.name.text = info.name
        // accountId is the number shown to users, while the separate id field is what a tap sends,
        // so the two must not be swapped.
        holder.idText.text = holder.itemView.context.getString(R.string.family_id_format, info.accountId)
        holder.memberCount.text = holder.itemView.context.getString(
            R.string.family_member_count_format, info.memberCount
        )
        holder.itemView.setOnClickListener {
            clickListener(info.id)
        }
    }
}
