/*
 * Binds comment-type Interaction items into rows inflated from item_interaction_comment.
 * onCreateViewHolder builds a CommentMeViewHolder. onBindViewHolder fills it with the sender's
 * avatar and nickname, a label chosen by interaction type, the opinion text and an optional moment
 * picture. A click anywhere on the row goes through CommentItemClick to the InteractionDispatcher
 * passed to the constructor.
 */
package app.moment.interaction

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.moment.InteractionDispatcher
import app.util.recycler.loadCardDefault
import app.util.recycler.loadCardImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.Models
import com.garlerix.model.MomentModel.Interaction

// 评论我的动态、回复我的评论
// Comment, CommentAt
class CommentInteractionAdapter(val callback: InteractionDispatcher) : AdapterDelegate<Interaction, RecyclerView.ViewHolder>(1, false) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Interaction) {
        // The cast assumes the holder came from this adapter's onCreateViewHolder; any other
        // holder type throws ClassCastException.
        val viewHolder = holder as CommentMeViewHolder
        val interaction = item as Interaction
        // readCover is hidden for new interactions and shown for all others; both branches are set
        // because RecyclerView reuses holders and would otherwise keep a previous row's state.
        viewHolder.readCover.visibility = when (interaction.isNew) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        val avatarUrl = interaction.sender?.avatarUrl ?: ""
        viewHolder.userIcon.loadCardDefault(avatarUrl)

        val nickName = interaction.sender?.nickName ?: ""
        viewHolder.nickName.text = nickName

        val topTextLabel = viewHolder.commentMe
        // Comment and CommentAt each pick their own label; any other type clears the text so a
        // recycled row's label does not remain.
        when (interaction.type) {
            Interaction.Type.Comment -> topTextLabel.text = Models.context.getString(R.string.comment_my_moment)
            Interaction.Type.CommentAt -> topTextLabel.text = Models.context.getString(R.string.reply_my_comment)
            else -> topTextLabel.text = ""
        }

        val opinion = interaction.opinion
        viewHolder.content.text = opinion

        val imageUrl = interaction.momentPictureUrl
        val imageView = viewHolder.momentImage
        imageView.apply {
            // A null or empty URL hides the image, for example momentPictureUrl = "" gives GONE;
            // showing it again on the other branch matters for reused holders.
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                visibility = View.VISIBLE
                loadCardImage(interaction.momentPictureUrl ?: "", 200)
            } else {
                visibility = View.GONE
            }
        }

        viewHolder.itemView.setDebouncedClick(CommentItemClick(this, interaction))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_interaction_comment, parent, false)
        return CommentMeViewHolder(view)
    }
}
