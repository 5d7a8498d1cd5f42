package app.moment.interaction

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A row of an interaction this version does not know: only the cover a read row shows. */
class ReadCoverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val readCover: View = view.findViewById(R.id.interaction_have_read_cover)!!
}

/** A comment on my moment or a reply to my comment (item_interaction_comment). */
class CommentMeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val readCover: View = view.findViewById(R.id.interaction_have_read_cover)!!
    val userIcon: ImageView = view.findViewById(R.id.user_icon)!!
    val nickName: TextView = view.findViewById(R.id.nick_name)!!
    val commentMe: TextView = view.findViewById(R.id.comment_me)!!
    val content: TextView = view.findViewById(R.id.content)!!
    val momentImage: ImageView = view.findViewById(R.id.interaction_moment_image)!!
}

/** A like of my moment or comment (item_interaction_like). */
class CommentImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val readCover: View = view.findViewById(R.id.interaction_have_read_cover)!!
    val userIcon: ImageView = view.findViewById(R.id.user_icon)!!
    val nickName: TextView = view.findViewById(R.id.nick_name)!!
    val commentMe: TextView = view.findViewById(R.id.comment_me)!!
    val momentImage: ImageView = view.findViewById(R.id.interaction_moment_image)!!
}

/** A new follower (item_interaction_follow). */
class FollowMeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val readCover: View = view.findViewById(R.id.interaction_have_read_cover)!!
    val userIcon: ImageView = view.findViewById(R.id.user_icon)!!
    val nickName: TextView = view.findViewById(R.id.nick_name)!!
    val followMe: TextView = view.findViewById(R.id.follow_me)!!
}
