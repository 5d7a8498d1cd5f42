package app.room.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** One row of the room blacklist (item_fragment_roominfo_black); each view must be in the layout. */
class BlacklistUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon = view.findViewById<ImageView>(R.id.item_roominfo_black_icon)!!
    val nameText = view.findViewById<TextView>(R.id.item_roominfo_black_name)!!
    val genderImage = view.findViewById<ImageView>(R.id.item_roominfo_black_sex)!!
    val idText = view.findViewById<TextView>(R.id.item_roominfo_black_id)!!
    val clickView = view.findViewById<View>(R.id.item_roominfo_black_delete)!!
}
