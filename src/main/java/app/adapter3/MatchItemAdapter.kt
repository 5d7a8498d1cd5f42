/*
 * Binds one tappable row for each match item in a list. onCreateViewHolder inflates the row layout
 * into an ItemViewHolder, and onBindViewHolder fills its icon and name from the wrapped bean, then
 * attaches a ClickHandler. The delegate is built with view type 1 and false for its two
 * AdapterDelegate arguments.
 */
package app.adapter3

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlerix.model.MatchItemBean
import app.adapter.AdapterDelegate
import app.user.setting.ClickHandler
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import com.aldavia.boba.R

class MatchItemAdapter(val itemClickListener: (MatchItemBean) -> Unit) :
    AdapterDelegate<MatchItemViewData, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(
            inflateView(
                context,
                R.layout.item_more_match_info,
                parent,
                false
            )
        )
    }

    /**
     * The casts assume the holder came from this delegate's onCreateViewHolder. requireViewById
     * throws if the row layout lacks the icon or name id.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: MatchItemViewData) {
        val holder = viewHolder as ItemViewHolder
        val data = item as MatchItemViewData
        val itemView = holder.itemView
        val icon: ImageView = ViewCompat.requireViewById(itemView, R.id.icon)
        icon.loadShopImage(data.data.iconUrl)
        ViewCompat.requireViewById<TextView>(itemView, R.id.name).text = data.data.name
        // The listener is replaced on every bind, so a recycled row reports the item now bound to
        // it and not the one it showed before. ClickHandler gets opcode 0xA, this adapter and the
        // view data.
        itemView.setOnClickListener(ClickHandler(0xA, this, data))
    }
}
