package app.user.setting

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A picture of the profile editor's avatar row (item_avatar). */
class PictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivAvatar: ImageView = ViewCompat.requireViewById(view, R.id.ivAvatar)
}

/** The add-picture cell at the end of the avatar row (item_avatar_plus). */
class PlusViewHolder(view: View) : RecyclerView.ViewHolder(view)
