package app.avatar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A chosen feedback picture (item_feedback_pic). */
class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivAvatar: ImageView = ViewCompat.requireViewById(itemView, R.id.ivAvatar)
}

/** A feedback type choice (item_feedback_type). */
class FeedbackTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = ViewCompat.requireViewById(itemView, R.id.textView)
}

/** The add-picture button of the feedback pictures (item_avatar_plus); its whole row is the button. */
class PlusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
