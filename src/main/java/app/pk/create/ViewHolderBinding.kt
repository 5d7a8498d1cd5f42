package app.pk.create

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A room mode of item_room_mode: icon and name. */
class ViewHolderBinding(view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.findViewById(R.id.icon)!!
    val nameView: TextView = view.findViewById(R.id.name)!!
}
