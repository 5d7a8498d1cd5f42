/*
 * Serves as the fallback delegate: it passes the caller's viewType and stableIds straight to
 * AdapterDelegate, while the sibling adapters fix these at 1 and false. It inflates
 * item_interaction_unknown. Binding only casts the holder and item, and fills no view from the
 * message.
 */
package app.chat.list

import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.garlerix.model.MessageModel

/**
 * Fallback adapter for unknown interaction messages.
 * Data item type : [MessageModel.Message] → R.layout.item_interaction_unknown。
 */
class UnknownMessageAdapter(
    viewType: Int,
    stableIds: Boolean,
) : AdapterDelegate<MessageModel.Message, RecyclerView.ViewHolder>(viewType, stableIds) {

    /**
     * The row shows whatever item_interaction_unknown defines, since no view is filled from the
     * message.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return UnknownMessageViewHolder(
            inflateView(context, R.layout.item_interaction_unknown, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageModel.Message) {
        // Throws ClassCastException if handed a holder created by a different delegate.
        val vh = holder as UnknownMessageViewHolder
        val m  = item as MessageModel.Message
    }
}
