/*
 * Shows the placeholder row of the gift list. The text is the item's message, or the no_content
 * string resource when the message is null.
 */
package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.PresentEmpty
import app.adapter.AdapterDelegate
import com.aldavia.boba.R

class PresentEmptyAdapter(mode: Int, flag: Boolean) : AdapterDelegate<PresentEmpty, EmptyViewHolder>(mode, flag) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): EmptyViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_user_detail_present_empty, parent, false)
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, item: PresentEmpty) {
        item as PresentEmpty
        // Only null falls back; any non-null message is shown as it is.
        holder.emptyText.text = item.message ?: holder.itemView.resources.getString(R.string.no_content)
    }

}
