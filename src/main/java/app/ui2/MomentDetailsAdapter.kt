/*
 * Binds a moment's detail screen in a RecyclerView. Row 0 is always the sender header, showing
 * text, pictures, topic, location and like and reply counts; every later row is either a comment
 * or a single placeholder. The owning dialog sets moment, items and showPlaceholder and then
 * notifies the adapter. Clicks leave through the constructor lambdas or through click listener
 * objects that receive the adapter itself. Like changes made locally are kept in likedStates and
 * override the server values when a comment row is bound.
 */
package app.ui2

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pk.ActionFunction
import app.pk.create.ClickDispatcher
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.MomentModel
import ranking.ClickDispatcher as ItemClickDispatcher

class MomentDetailsAdapter(
    val senderClickListener: () -> Unit,
    val moreClickListener: (Int, String, String, Boolean) -> Unit,
    val likeClickListener: () -> Unit,
    val commentClickListener: (MomentModel.Comment?) -> Unit,
    val selectPicClick: (List<String>, Int) -> Unit,
    val replyClickListener: (MomentModel.Topic) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until the dialog assigns it. While it is null, binding the header returns early and
     * leaves that row's views as they were.
     */
    var moment: MomentModel.Moment? = null
    /**
     * View type 0 is the sender header; these two types are only used for rows after it.
     */
    private val replyViewType = 1
    private val placeholderViewType = 2

    var items: List<MomentModel.Comment> = emptyList()
    var showPlaceholder = true
    // Like states changed locally, keyed by comment id
    val likedStates = mutableMapOf<String, Boolean>()

    private val defaultAvatar = "https://cdn.app.example/user/avatar/default-avatar.png"

    /**
     * With no comments there is the header plus one placeholder row when showPlaceholder is set,
     * otherwise the header alone. With comments there is one header row plus one row per comment,
     * so 3 comments give 4 rows.
     */
    override fun getItemCount(): Int {
        return if(items.isEmpty()) {
            if (showPlaceholder) {
                2
            } else {
                1
            }
        } else {
            items.size + 1
        }
    }

    /**
     * Every row after 0 gets the same type, chosen by showPlaceholder alone and not by whether
     * items is empty. The dialog must clear showPlaceholder before comments can appear as replies.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 0) {
            0
        } else {
            if (showPlaceholder) {
                placeholderViewType
            } else {
                replyViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is SenderViewHolder -> {
                val data = moment ?: return
                GlideUtils.shopImageOfGlide1(holder.itemView.context,
                    data.sender.avatarUrl.takeIf { !it.isNullOrEmpty() } ?: defaultAvatar,
                    holder.icon)

                holder.name.text = data.sender.nickName
                if(data.isFollowed) {
                    holder.follow.text = "已关注"
                    holder.follow.setBackgroundResource(R.drawable.shape_dddddd_radius_20dp)
                } else {
                    holder.follow.text = "关注"
                    holder.follow.setBackgroundResource(R.drawable.shape_596ddd_radius_20dp)
                }
                holder.sendTime.text = CommonUtils.formatRelativeTime(data.publishTime)

                if(TextUtils.isEmpty(data.thought)) {
                    holder.content.visibility = View.GONE
                } else {
                    holder.content.visibility = View.VISIBLE
                    holder.content.text = data.thought
                }

                // A single picture is shown full size in contentImage, and several go into a grid.
                // Exactly 4 pictures use 2 columns so they form a 2x2 block; any other count uses
                // 3 columns.
                val pictureUrls = data.pictureUrls
                if(pictureUrls.isEmpty()){
                    holder.contentList.visibility = View.GONE
                    holder.contentImage.visibility = View.GONE
                }else if(pictureUrls.size == 1) {
                    holder.contentList.visibility = View.GONE
                    holder.contentImage.visibility = View.VISIBLE
                    GlideUtils.showBigImageOfGlide(holder.itemView.context,
                        data.pictureUrls[0],
                        holder.contentImage)
                    holder.contentImage.setOnClickListener(MomentClickListener(this,0))
                }else if(pictureUrls.size > 1){
                    holder.contentList.visibility = View.VISIBLE
                    holder.contentImage.visibility = View.GONE
                    if(pictureUrls.size == 4){
                        holder.contentList.layoutManager = GridLayoutManager(holder.itemView.context,2)
                    }else{
                        holder.contentList.layoutManager = GridLayoutManager(holder.itemView.context,3)
                    }
                    // A new ImagePreviewAdapter is created on each bind, and its item clicks go
                    // straight to selectPicClick.
                    holder.contentList.adapter = ImagePreviewAdapter().also { adapter ->
                        adapter.items = data.pictureUrls
                        adapter.onItemClick = selectPicClick
                    }
                }

                val topics = data.topics
                // Only the first topic's title is shown, prefixed with #.
                if(topics.isNotEmpty()){
                    holder.topic.text = "#" + topics[0].title
                    holder.topic.setOnClickListener(MomentClickListener(this,1))
                } else {
                    holder.topic.setOnClickListener(null)
                }

                if(TextUtils.isEmpty(data.location)) {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    holder.positionIcon.visibility = View.INVISIBLE
                    holder.position.text = ""
                }else {
                    holder.positionIcon.visibility = View.VISIBLE
                    holder.position.text = data.location
                }

                if(data.isLiked) {
                    holder.likeIcon.setImageResource(R.drawable.ugc_liked_icon)
                } else {
                    holder.likeIcon.setImageResource(R.drawable.ugc_like_icon)
                }
                holder.likeCount.text = CommonUtils.formatCountK(data.likerCount)
                holder.replyCount.text = CommonUtils.formatCountK(data.commentCount)

                // Each header control gets its own action code so the shared MomentClickListener
                // type can tell them apart.
                holder.likeIcon.setOnClickListener(MomentClickListener(this,2))
                holder.likeCount.setOnClickListener(MomentClickListener(this,3))
                holder.replyIcon.setOnClickListener(MomentClickListener(this,4))
                holder.replyCount.setOnClickListener(MomentClickListener(this,5))
                holder.follow.setOnClickListener(MomentClickListener(this,6))
            }
            is ReplyViewHolder -> {
                // Positions are shifted by one for the header, so position 1 shows items[0] and is
                // labelled floor 1.
                val comment = items[position - 1]
                holder.itemView.setOnClickListener(ClickDispatcher(13, this, comment))
                GlideUtils.shopImageOfGlide1(holder.itemView.context,
                    comment.sender.avatarUrl.takeIf { !it.isNullOrEmpty() } ?: defaultAvatar,
                    holder.icon)

                holder.floor.text = position.toString() + "楼"
                holder.time.text = CommonUtils.formatRelativeTime(comment.publishTime)
                holder.name.text = comment.sender.nickName

                // The like area passes this adapter, the row position and the comment to the
                // ranking dispatcher with code 4.
                holder.likeContainer.setOnClickListener(
                    ItemClickDispatcher(
                        this,
                        position,
                        comment,
                        4
                    )
                )
                // A stored state means the like was toggled on this screen, while likerCount still
                // reflects comment.isLiked. The count therefore moves by one only when the two
                // differ: likerCount 10 with isLiked false shows 11 for local true and 10 for
                // local false.
                val likeState = likedStates[comment.commentId]

                if(likeState != null) {
                    holder.likeIcon.setImageResource(if(likeState) {
                        R.drawable.ugc_liked_icon
                    }else{
                        R.drawable.ugc_like_icon
                    })
                    var count = comment.likerCount
                    if(likeState != comment.isLiked) {
                        count += if(likeState) {
                            1
                        } else {
                            -1
                        }
                    }
                    holder.likeCount.text = CommonUtils.formatCountK(count)
                } else {
                    holder.likeIcon.setImageResource(if(comment.isLiked) {
                        R.drawable.ugc_liked_icon
                    }else{
                        R.drawable.ugc_like_icon
                    })
                    holder.likeCount.text = CommonUtils.formatCountK(comment.likerCount)
                }
                val at = comment.at
                // A reply to another user is shown as the reply label, the nickname, a colon and
                // the opinion. The colour span runs from index 3, just past the two-character
                // label and its space, to the end of the nickname, so nick Ann colours indices 3
                // to 6.
                if(at != null) {
                    val nick = at.nickName
                    val replay = comment.opinion
                    val prefix = "回复 $nick"
                    val start = prefix.length
                    val text = "$prefix:$replay"
                    val spannable = SpannableString(text)
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#596ddd"))
                    spannable.setSpan(colorSpan, 3,start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    holder.content.text = spannable
                }else{
                    holder.content.text = comment.opinion
                }
            }
            is EmptyViewHolder -> {

            }
        }
    }

    /**
     * Type 0 and replyViewType get their own layouts; placeholderViewType and any other type fall
     * through to the no-reply layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            //发送者
            0 -> {
                return SenderViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.moment_details_sender_holder, parent, false))
            }
            // 评论
            replyViewType -> {
                return ReplyViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.moment_details_reply_holder, parent, false))
            }
        }
        return EmptyViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.moment_details_noreply_holder, parent, false))
    }
}
