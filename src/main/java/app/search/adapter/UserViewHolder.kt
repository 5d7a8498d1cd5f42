/*
 * Finds the six views of one user row once, when the holder is created, so each rebind of the row
 * reads these fields; requireViewById fails right at creation if the layout is missing any of
 * these ids.
 */
package app.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A user row of the search results (search_user_adapter_item). */
class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rowView: View = ViewCompat.requireViewById(itemView, R.id.item_layout)
    val userIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.user_icon)
    val nameView: TextView = ViewCompat.requireViewById(itemView, R.id.user_nick_name)
    val idView: TextView = ViewCompat.requireViewById(itemView, R.id.user_id)
    val statusView: TextView = ViewCompat.requireViewById(itemView, R.id.user_status_text)
    val genderIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.user_sex)
}
