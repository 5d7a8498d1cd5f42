/*
 * Binds ItemModel rows into item_myself views. Title and subtitle come from the model, and the
 * badge is shown or removed by item.visible. Each row's click goes to a ClickDispatcher built with
 * this adapter and the bound item. The optional onItemClick is only held as a field here.
 */
package myself.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.pk.create.ClickDispatcher
import com.aldavia.boba.R
import app.wallet.model.ItemModel

class MyselfListAdapter(
    val onItemClick: ((ItemModel) -> Unit)?
) : AdapterDelegate<ItemModel, RecyclerView.ViewHolder>(1, false) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ItemModel) {
        val viewHolder = holder as VideoItemViewHolder
        viewHolder.titleView.setText(item.title)
        viewHolder.subtitleView.setText(item.subtitle)
        if (item.visible) {
            viewHolder.badgeView.setVisibility(View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE, so a hidden badge takes no space.
            viewHolder.badgeView.setVisibility(View.GONE)
        }

        // The listener is replaced on every bind, so a recycled view's click carries the item now
        // bound to it.
        viewHolder.itemView.setOnClickListener(
            ClickDispatcher(
                9,
                this,
                item
            )
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_myself, parent, false)
        return VideoItemViewHolder(view)
    }


}
