/*
 * Row delegate for a menu list of MutableIndex values. onCreateViewHolder inflates item_menu into
 * a BannerViewHolder and onBindViewHolder fills it, so every holder passed to binding must be a
 * BannerViewHolder or the cast fails.
 */
package app.contract

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.family.ui2.SwitchableClickAction
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

/**
 * Binds MutableIndex rows inflated from item_menu, and row clicks go to SwitchableClickAction with
 * kind 4, which hands the row to onItemClick.
 */
class ContractMenuAdapter(
    val onItemClick: SwitchableClickAction,
) : AdapterDelegate<MutableIndex, RecyclerView.ViewHolder>(1, false) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, any: MutableIndex) {
        holder as BannerViewHolder
        val indexItem = any as MutableIndex
        holder.run {
            // A new debounced listener is set on every bind, so a recycled row clicks with the
            // item it was last bound to.
            itemView.setDebouncedClick(SwitchableClickAction(4, this@ContractMenuAdapter, indexItem))
            binding.run {
                // The label is the index followed by the valid_date_text2 string; for example,
                // index 3 gives "3" plus that text.
                dateText.text = indexItem.index.toString() +
                    this.root.context.getString(R.string.valid_date_text2)
                // 最后一项隐藏分隔线
                binderDivider.visibility =
                    if (holder.bindingAdapterPosition == this@ContractMenuAdapter.adapter.items.size - 1)
                        View.INVISIBLE
                    else
                        View.VISIBLE
                // INVISIBLE rather than GONE keeps the divider's space, so the last row keeps the
                // same height as the others.
                return
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BannerViewHolder(
            ItemMenuBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_menu, parent, false)
            )
        )
    }
}
