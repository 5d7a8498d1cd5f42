package app.user.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A gift wall level of item_gift_level: its title and icon. */
class LevelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val level_title: TextView = view.findViewById(R.id.level_name)!!
    val iv: ImageView = view.findViewById(R.id.iv)!!
}
