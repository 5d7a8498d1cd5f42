/*
 * Holds the views of one follower row: name, round avatar, operation label, time tag and clickable
 * container. Each lookup uses !!, so a layout missing any of these ids throws when the holder is
 * built.
 */
package app.chat2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView

class FansViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name = itemView.findViewById<TextView>(R.id.name)!!
    val avatar = itemView.findViewById<CircleImageView>(R.id.icon)!!
    val operation = itemView.findViewById<TextView>(R.id.operation)!!
    val tag = itemView.findViewById<TextView>(R.id.tag)!!
    val container = itemView.findViewById<LinearLayout>(R.id.fans_ll)!!
}
