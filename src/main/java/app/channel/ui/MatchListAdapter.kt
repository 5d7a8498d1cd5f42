/*
 * Shows match entries as icon tiles with coloured titles. Every position except the last loads a
 * remote icon and runs a task action on click. The last position is the "more" tile with a fixed
 * icon and callback. With 5 items, positions 0 to 3 are matches and 4 is the "more" tile.
 */
package app.channel.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.garlerix.model.MatchItemBean
import app.chat2.CallbackLambda
import app.room.tvcallbacks.GenericTaskAction
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick

class MatchListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This must be assigned before the list is laid out, or `getItemCount` throws.
     */
    lateinit var items: List<MatchItemBean>
    override fun getItemCount() = items.size

    /**
     * The cast holds because `onCreateViewHolder` only builds `MatchViewHolder`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MatchViewHolder).apply {
            // The last entry is the "more" item
            if (position == items.size - 1) {
                match_item_icon.setImageResource(R.drawable.match_more_icon)
                // The click is debounced and passes the holder with action code 21.
                itemView.setDebouncedClick(CallbackLambda(holder, 21))
            } else {
                match_item_icon.loadShopImage(items[position].iconUrl)
                // The action receives the holder, this adapter and the bound position.
                itemView.setDebouncedClick { GenericTaskAction(holder, this@MatchListAdapter, position, 3)(it) }
            }
            // The "more" entry also shows its own name here.
            val text = items[position].name
            title.text = text
            try {
                // Colours that `parseColor` cannot read fall back to the same grey as the "more"
                // entry.
                title.setBackgroundColor(Color.parseColor(items[position].bottomColor))
            } catch (e: IllegalArgumentException) {
                title.setBackgroundColor(Color.parseColor("#D9D9D9"))
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_match_list, parent, false)
        return MatchViewHolder(view)
    }

}
