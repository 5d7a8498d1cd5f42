/*
 * Holds the icon and label views of one operate-menu row. They are looked up once when the holder
 * is created, and a layout lacking either ID throws.
 */
package app.room.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

class OperateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView
    val text: TextView
    init {
        icon = itemView.findViewById<ImageView>(R.id.operate_icon)!!
        text = itemView.findViewById<TextView>(R.id.operate_text)!!
    }
}
