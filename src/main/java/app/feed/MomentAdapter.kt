/*
 * Binds one moment post. onCreateViewHolder inflates the moment layout into a MomentViewHolder,
 * and the full bind fills author, text, time, topic, location, comment count, picture grid and
 * like row, then attaches click callbacks. The like row is drawn by MomentLikeBinder both there
 * and in the MomentUpdate payload bind, which also writes the new like state back into the item.
 * Item and topic taps go through MomentItemClickHandler, which reads onExpandClick and
 * onMediaClick only when a click happens.
 */
package app.feed

import app.adapter.AdapterDelegate
import database.MultiActionCallback
import app.click.UiActionHandler
import app.data.MiscUtils
import app.room.dialog.CallbackAdapter
import app.room.dialog.DialogCallbackHandler
import app.room.dialog.DispatchingClickListener
import app.ui.item.MomentItem
import app.ui.item.MomentUpdate
import app.ui.listener.MomentDetailsOpener
import app.ui.listener.MomentLikeAction
import app.ui.listener.MomentMenuAction
import app.ui.listener.TopicDialogOpener
import app.util.recycler.loadHeadDefault
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import app.pk.ViewClickListener
import com.aldavia.boba.R
import com.aldavia.boba.common.RoundImageView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class MomentAdapter(val hideUser: Boolean) : AdapterDelegate<MomentItem, RecyclerView.ViewHolder>(1, false) {

    var onItemClick: MomentLikeAction? = null

    var onAvatarClick: MomentLikeAction? = null

    var onTopicClick: MomentMenuAction? = null

    /**
     * Called with the whole MomentItem when the item view is tapped, via MomentItemClickHandler
     * type 0. It is read at click time, so it can be set after binding.
     */
    var onExpandClick: MomentDetailsOpener? = null

    /**
     * Called with the item's first topic when the topic label is tapped, via
     * MomentItemClickHandler type 1.
     */
    var onMediaClick: TopicDialogOpener? = null

    var mediaLoader: CallbackAdapter? = null

    /**
     * The cast assumes the holder came from onCreateViewHolder. Most views get both content and
     * visibility here because holders are recycled between items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: MomentItem) {
        val viewHolder = holder as MomentViewHolder
        val thoughtText = data as MomentItem
        val sender = thoughtText.sender
        // A null avatar URL becomes an empty string before loading, and the icon is loaded even
        // when hideUser hides it.
        val avatarUrl =  sender.avatarUrl ?: ""
        viewHolder.userIcon.loadHeadDefault(avatarUrl)
        val nickName = sender.nickName
        viewHolder.userNickName.text = nickName
        // This branch only hides and never re-shows. Because hideUser is fixed for the adapter,
        // every holder this adapter binds keeps its author views hidden.
        if (hideUser) {
            viewHolder.userIcon.visibility = View.GONE
            viewHolder.userNickName.visibility = View.GONE
            viewHolder.userLevel.visibility = View.GONE
            viewHolder.userMedal.visibility = View.GONE
        }
        val textLength = thoughtText.thought
        val visibility = if (textLength.isNotEmpty()) View.VISIBLE else View.GONE
        viewHolder.momentContent.visibility = visibility
        viewHolder.momentContent.text = textLength
        viewHolder.expandMore.visibility = if (thoughtText.dirty) View.VISIBLE else View.GONE
        viewHolder.momentContent.collapseCallback =
            UiActionHandler(
                24,
                viewHolder,
                thoughtText
            )
        val publishTime = thoughtText.publishTime

        val s = "#"
        viewHolder.publishTime.text = CommonUtils.formatRelativeTime(publishTime)
        viewHolder.expandMore.setOnClickListener(ViewClickListener(viewHolder, 25))
        // With no topics the text becomes "#null", but the next statement hides the view in that
        // case.
        val topic = ("$s${thoughtText.topics.firstOrNull()?.title}")
        viewHolder.momentTopic.text = topic
        viewHolder.momentTopic.visibility =
            if (thoughtText.topics.isNotEmpty()) View.VISIBLE else View.GONE
        val pos = thoughtText.location
        viewHolder.momentLocalPosition.text = pos
        viewHolder.momentLocalPosition.visibility =
            if (pos != null && pos.isNotEmpty()) View.VISIBLE else View.GONE
        viewHolder.commentCount.text = CommonUtils.formatCountK(thoughtText.commentCount)
        val images = thoughtText.pictureUrls
        viewHolder.momentPicture.visibility =
            if (images.isNotEmpty()) View.VISIBLE else View.GONE
        val grid = viewHolder.momentPicture
        val ctx = grid.context
        // 8dp corner radius, rounded to whole pixels
        val cornerRadiusPx = (8.0f * ctx.resources.displayMetrics.density + 0.5f).toInt()
        // One picture loads as a bitmap at its own size with AspectRatioListener attached, and two
        // or more each get a 300 × 300 px center crop. Zero pictures take the else branch, which
        // clears the hidden grid with an empty list.
        if (images.size == 1) {
            val imageUrl = images.first() as String
            val roundImageView = RoundImageView(ctx)
            roundImageView.setRoundRadius(cornerRadiusPx)
            grid.setAllView(MiscUtils.singletonListOf(roundImageView))
            val glide = com.bumptech.glide.Glide.with(ctx).asBitmap()
            val glide2 = glide.placeholder(R.drawable.ic_placeholder_card).dontAnimate()
            val glide3 = glide2 as com.bumptech.glide.RequestBuilder<android.graphics.Bitmap>
            glide3.listener(AspectRatioListener(thoughtText, viewHolder))
            glide3.load(imageUrl)
            glide3.into(roundImageView)
        } else {
            val sizeList = images.size
            val newList = ArrayList<View>(sizeList)
            for (imageUrl in images) {
                val roundImageView = RoundImageView(ctx)
                roundImageView.setRoundRadius(cornerRadiusPx)
                val glideOption = com.bumptech.glide.request.RequestOptions().dontAnimate()
                val width = 300
                val height = 300
                val transformOptions = glideOption
                transformOptions.override(width, height)
                val glide = com.bumptech.glide.Glide.with(ctx)
                val glide2 = glide.load(imageUrl)
                val glide3 = glide2.apply(transformOptions)
                val glide6 = glide3.centerCrop()
                val glide8 = glide6.placeholder(R.drawable.ic_placeholder_card)
                val glide10 = glide8.error(R.drawable.ic_placeholder_card)
                glide10.into(roundImageView)
                newList.add(roundImageView)
            }
            grid.setAllView(newList)
        }
        MomentLikeBinder.bindLikes(viewHolder, thoughtText.liked, thoughtText.likerCount)
        val dispatchingClickListener = DispatchingClickListener(this, 6, thoughtText, viewHolder)
        viewHolder.operationButton.setOnClickListener(dispatchingClickListener)
        val multiActionCallback = MultiActionCallback(thoughtText, 5, this, viewHolder)
        setDebouncedClick(viewHolder.likeIcon, multiActionCallback)
        // The whole row and the topic label share one handler class, and the last argument picks
        // which adapter callback it calls.
        setDebouncedClick(viewHolder.itemView, MomentItemClickHandler(this, thoughtText, 0))
        setDebouncedClick(viewHolder.momentTopic, MomentItemClickHandler(this, thoughtText, 1))
        val dialogCallbackHandler = DialogCallbackHandler(7, this, thoughtText)
        grid.setOnItemClickListener(dialogCallbackHandler)
    }

    override fun onCreateViewHolder(ctx: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(ctx)
        val view = layoutInflater.inflate(R.layout.item_moment, parent, false)
        return MomentViewHolder(view)
    }

    /**
     * Only the first payload is read. A MomentUpdate for this row's momentId rebinds just the like
     * row and stores the new state on the item, while one for a different id is dropped with no
     * rebind. Any other payload, or no payload, goes to the superclass overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: MomentItem, payloads: List<Any>) {
        val viewHolder = holder as MomentViewHolder
        val thoughtText = data as MomentItem
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, thoughtText, payloads)
        } else {
            val payload = payloads[0]
            if (payload is MomentUpdate) {
                val momentUpdate = payload as MomentUpdate
                val updatedItemId = momentUpdate.momentId
                val currentItemId = thoughtText.momentId
                if (currentItemId == updatedItemId) {
                    val isLiked = momentUpdate.flag
                    // The update's position value is taken as the new like count. For example,
                    // flag true with position 0 shows the liked icon with the plain like label.
                    val likerCount = momentUpdate.position
                    MomentLikeBinder.bindLikes(viewHolder, isLiked, likerCount)
                    // Writing back keeps the item in step; without it, the next full bind of this
                    // item would redraw the old like state.
                    thoughtText.liked = isLiked
                    thoughtText.likerCount = likerCount
                }
            } else {
                super.onBindViewHolder(viewHolder, thoughtText, payloads)
            }
        }
    }
}
