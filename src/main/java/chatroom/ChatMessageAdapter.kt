package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat3.ChatMessageItem
import app.chat3.DisplayMode

/**
 * The room chat's list: each message is shown in the layout it names for the display mode (the
 * layout id is the view type) and fills it itself.
 */
class ChatMessageAdapter : RecyclerView.Adapter<ChatMessageAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var items: List<ChatMessageItem> = emptyList()

    var displayMode: DisplayMode = DisplayMode.ROOM_FULL_SCREEN

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId(displayMode)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        items[position].bind(holder.itemView)
    }
}
