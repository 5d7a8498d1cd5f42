/*
 * Binds contract family channels into item_menu rows and reports a tapped row's bean through
 * onItemClick. onCreateViewHolder inflates the layout and wraps its binding in a FooterViewHolder,
 * which onBindViewHolder casts back before it fills the title and divider.
 */
package app.contract

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.ContractFamilyChannelListBean

class ContractChannelAdapter(
    val onItemClick: (ContractFamilyChannelListBean) -> Unit
) : AdapterDelegate<ContractFamilyChannelListBean, RecyclerView.ViewHolder>(1, false) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ContractFamilyChannelListBean) {
        holder as FooterViewHolder
        item as ContractFamilyChannelListBean

        holder.itemView.setDebouncedClick {
            onItemClick(item)
        }

        val binding = holder.binding
        (binding.titleText as TextView).text = if (!item.ownerAccountId.isNullOrEmpty()) {
            item.ownerAccountId
        } else {
            item.channelName
        }

        // The last row keeps its divider's space but hides the divider. With 3 items, position 2
        // is INVISIBLE and positions 0 and 1 stay VISIBLE.
        val visibility =
            if (holder.bindingAdapterPosition == adapterItems.size - 1) View.INVISIBLE else View.VISIBLE
        (binding.divider as View).visibility = visibility
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return FooterViewHolder(
            ItemMenuBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.item_menu,
                    parent,
                    false
                )
            )
        )
    }
}
