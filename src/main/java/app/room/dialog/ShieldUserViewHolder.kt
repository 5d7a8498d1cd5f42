package app.room.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/**
 * item_fragment_roominfo_shield must contain all five ids; a missing one fails when the holder is
 * made.
 */
class ShieldUserViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    val avatar = view.findViewById<ImageView>(R.id.iv_header)!!
    val name = view.findViewById<TextView>(R.id.tv_name)!!
    val shieldType = view.findViewById<TextView>(R.id.tv_shield_type)!!
    val id = view.findViewById<TextView>(R.id.tv_id)!!
    val time = view.findViewById<TextView>(R.id.tv_shield_time)!!
}
