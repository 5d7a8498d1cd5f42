package app.avatar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A chosen feedback picture (item_feedback_pic). */
class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivAvatar: ImageView = itemView.requireViewById(R.id.ivAvatar)
}

/** A feedback type choice (item_feedback_type). */
class FeedbackTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.requireViewById(R.id.textView)
}

/** The add-picture button of the feedback pictures (item_avatar_plus); its whole row is the button. */
class PlusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
