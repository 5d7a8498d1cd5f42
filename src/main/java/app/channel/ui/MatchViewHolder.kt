package app.channel.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** One quick-match entry of the home hall (item_main_match_list): its icon and its name. */
class MatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val match_item_icon = view.findViewById<ImageView>(R.id.match_item_icon)!!
    val title = view.findViewById<TextView>(R.id.match_item_text)!!
}
