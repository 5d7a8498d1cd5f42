package app.chat.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** The empty conversation list's row (item_message_empty): its text and the row itself. */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.tvEmpty)!!
    val container: View = view
}
