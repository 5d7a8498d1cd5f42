/*
 * Binds contract templates into item_menu rows of a fixed width and reports a tapped row's
 * template through onItemClick. Each created row is given itemWidth. Each bound row shows
 * templateName and hides its divider when it is the last item.
 */
package app.contract

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.ContractTemplateBean

class ContractTemplateAdapter(
    private val itemWidth: Int,
    val onItemClick: (ContractTemplateBean) -> Unit
) : AdapterDelegate<ContractTemplateBean, RecyclerView.ViewHolder>(1, false) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ContractTemplateBean) {
        // The holder must be a HeaderViewHolder, the type onCreateViewHolder returns, or the cast
        // throws.
        holder as HeaderViewHolder
        item as ContractTemplateBean

        holder.itemView.setDebouncedClick {
            onItemClick(item)
        }

        val binding = holder.binding
        (binding.titleText as TextView).text = item.templateName

        val visibility =
            if (holder.bindingAdapterPosition == adapterItems.size - 1) View.INVISIBLE else View.VISIBLE
        (binding.divider as View).visibility = visibility
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = context.inflateView(R.layout.item_menu, parent, false)
        // Inflating against parent gives the view layout params. Their width is overwritten with
        // itemWidth in pixels and reassigned so the change takes effect.
        val layoutParams = view.layoutParams
        layoutParams.width = itemWidth
        view.layoutParams = layoutParams
        return HeaderViewHolder(ItemMenuBinding.bind(view))
    }
}
