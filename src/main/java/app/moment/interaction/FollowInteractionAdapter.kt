/*
 * Binds follow-type Interaction rows from item_interaction_follow into a FollowMeViewHolder,
 * showing the sender's avatar and nickname beside a fixed user_follow_me label. Unlike the comment
 * and like adapters, the diff type and local-list flag come from the constructor, and only the
 * avatar is clickable.
 */
package app.moment.interaction

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pk.create.ClickDispatcher
import app.util.recycler.loadCardDefault
import com.aldavia.boba.R
import com.garlerix.model.Models
import com.garlerix.model.MomentModel.Interaction

class FollowInteractionAdapter(differType: Int, isLocalList: Boolean) :
    AdapterDelegate<Interaction, RecyclerView.ViewHolder>(differType, isLocalList) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Interaction) {
        val viewHolder = holder as FollowMeViewHolder
        val interaction = item as Interaction
        // New interactions hide readCover; all others show it.
        viewHolder.readCover.visibility = when (interaction.isNew) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        val avatarUrl = interaction.sender?.avatarUrl ?: ""
        val userIcon = viewHolder.userIcon
        userIcon.loadCardDefault(avatarUrl)

        val nickName = interaction.sender?.nickName ?: ""
        viewHolder.nickName.text = nickName

        viewHolder.followMe.text = Models.context.getString(R.string.user_follow_me)

        // The listener is replaced on every bind, so a recycled avatar always dispatches the
        // interaction of the row it currently shows.
        userIcon.setOnClickListener(
            ClickDispatcher(
                17,
                interaction,
                viewHolder
            )
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_interaction_follow, parent, false)
        return FollowMeViewHolder(view)
    }
}
