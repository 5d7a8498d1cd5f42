/*
 * Looks up the four views of a family message row once, at construction. Each lookup ends in !!,
 * so a layout missing avatar, nick_name, content or time throws straight away.
 */
package app.chat.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A row of item_family_message: avatar, nickname, content and time. */
class FamilyMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.avatar)!!
    val nickView: TextView = view.findViewById(R.id.nick_name)!!
    val contentView: TextView = view.findViewById(R.id.content)!!
    val timeView: TextView = view.findViewById(R.id.time)!!
}
