package app.chat.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A row of item_order_message: unread dot, nickname, content and time. */
class OrderMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val unreadDot: View = view.findViewById(R.id.dot)!!
    val nickView: TextView = view.findViewById(R.id.nick_name)!!
    val contentView: TextView = view.findViewById(R.id.content)!!
    val timeView: TextView = view.findViewById(R.id.time)!!
}
