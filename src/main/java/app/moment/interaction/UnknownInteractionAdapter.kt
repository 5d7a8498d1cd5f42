/*
 * Binds Interaction rows from item_interaction_unknown into a ReadCoverViewHolder and sets only
 * the read cover's visibility. Sender, text and image are never filled in, and no click listener
 * is attached.
 */
package app.moment.interaction

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.garlerix.model.MomentModel.Interaction

class UnknownInteractionAdapter(differType: Int, isLocalList: Boolean) :
    AdapterDelegate<Interaction, RecyclerView.ViewHolder>(differType, isLocalList) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Interaction) {
        val viewHolder = holder as ReadCoverViewHolder
        val interaction = item as Interaction
        // As in the other interaction adapters, new items hide readCover and all others show it;
        // both branches are needed on recycled holders.
        viewHolder.readCover.visibility = when (interaction.isNew) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_interaction_unknown, parent, false)
        return ReadCoverViewHolder(view)
    }
}
