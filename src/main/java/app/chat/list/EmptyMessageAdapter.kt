/*
 * Shows the empty placeholder row of a chat list, with one layout whose label and background
 * colours follow the isSelf flag.
 */
package app.chat.list

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.inflateView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import app.chat.model.EmptyItem

class EmptyMessageAdapter(
    private val isSelf: Boolean,
) : AdapterDelegate<EmptyItem, RecyclerView.ViewHolder>(
    viewType = 1,
) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = context.inflateView(R.layout.item_message_empty, parent, false)
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: EmptyItem
    ) {
        holder as EmptyViewHolder
        item as EmptyItem

        // With isSelf set, the label is white on a fully transparent background, since alpha is 00
        // in #00000000; otherwise it is grey on white.
        holder.label.setTextColor(Color.parseColor(if (isSelf) { "#ffffff" } else { "#999999" }))
        holder.container.setBackgroundColor(Color.parseColor(if (isSelf) { "#00000000" } else { "#ffffff" }))

    }


}
