package myself.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A row of the own profile's menu list (item_myself): title, subtitle and a red dot badge. */
class VideoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title_tv)!!
    val subtitleView: TextView = view.findViewById(R.id.sub_title_tv)!!
    val badgeView: View = view.findViewById(R.id.dot)!!
}
