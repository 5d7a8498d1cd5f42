/*
 * Looks up a chosen channel's views once when the row is built; any id missing from the layout
 * throws at that point.
 */
package app.pk.create

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A chosen channel of item_selected_channel_view: cover, name and id. */
class VideoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.channel_cover)!!
    val nameText: TextView = view.findViewById(R.id.name_text)!!
    val idText: TextView = view.findViewById(R.id.tv_id)!!
}
