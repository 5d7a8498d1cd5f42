package app.room.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One manager row of the room's admin list. */
class AdminViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemFragmentAdminlistBinding.bind(view)
}
