package app.family.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/**
 * A channel row of the broadcaster list (layout item_broad_caster_channel): the channel's name,
 * the divider above it and the fold arrow (also read as arrowImage); tapping toggleView folds or
 * unfolds the channel's broadcasters.
 */
class ExpandViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameText: TextView = view.findViewById(R.id.channel_name)!!
    val dividerView: View = view.findViewById(R.id.divider_line)!!
    val arrowIcon: ImageView = view.findViewById(R.id.family_arrow_icon)!!
    val toggleView: View get() = itemView
    val arrowImage: ImageView get() = arrowIcon
}
