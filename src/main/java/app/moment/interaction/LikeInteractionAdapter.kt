/*
 * Binds like-type Interaction rows from item_interaction_like into a CommentImageViewHolder,
 * filling in the sender's avatar and nickname, a liked icon and label on the commentMe view, and
 * an optional moment picture. It mirrors the comment adapter but shows no opinion text. A row
 * click goes through LikeItemClick to the InteractionNotifier passed in.
 */
package app.moment.interaction

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.moment.InteractionNotifier
import app.util.recycler.loadCardDefault
import app.util.recycler.loadCardImage
import app.util.recycler.setDebouncedClick
import app.util.recycler.setLeftDrawable
import com.aldavia.boba.R
import com.garlerix.model.Models
import com.garlerix.model.MomentModel.Interaction

//like to my moment, like to my comment
// LikeComment, LikeMoment
class LikeInteractionAdapter(val callback: InteractionNotifier) : AdapterDelegate<Interaction, RecyclerView.ViewHolder>(1, false) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Interaction) {
        // The casts assume holders created by onCreateViewHolder below; a different holder type
        // throws ClassCastException.
        val viewHolder = holder as CommentImageViewHolder
        val interaction = item as Interaction
        viewHolder.readCover.visibility = when (interaction.isNew) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        val avatarUrl = interaction.sender?.avatarUrl ?: ""
        viewHolder.userIcon.loadCardDefault(avatarUrl)

        val nickName = interaction.sender?.nickName ?: ""
        viewHolder.nickName.text = nickName

        // The liked icon is set as commentMe's left drawable on each bind, before its text is
        // chosen.
        R.drawable.ugc_liked_icon.apply {
            viewHolder.commentMe.setLeftDrawable(this)
        }

        val topTextLabel = viewHolder.commentMe
        // LikeComment and LikeMoment choose their label; any other type clears it so text from a
        // recycled row does not remain.
        when (interaction.type) {
            Interaction.Type.LikeComment -> topTextLabel.text =
                Models.context.getString(R.string.user_like_my_comment)
            Interaction.Type.LikeMoment -> topTextLabel.text =
                Models.context.getString(R.string.user_like_my_moment)
            else -> topTextLabel.text = ""
        }

        val imageUrl = interaction.momentPictureUrl

        val imageView = viewHolder.momentImage
        imageView.apply {
            // Visibility is set on both branches because holders are reused; a null or empty URL
            // hides the image.
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                visibility = View.VISIBLE
                loadCardImage(interaction.momentPictureUrl ?: "", 200)
            } else {
                visibility = View.GONE
            }
        }

        viewHolder.itemView.setDebouncedClick(LikeItemClick(this, interaction))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_interaction_like, parent, false)
        return CommentImageViewHolder(view)
    }
}
