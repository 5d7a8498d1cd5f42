package app.pk.create

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A room background of item_room_bg: the cover and its selected mark. */
class LoginNavigator(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.cover)!!
    val selectedMark: View = view.findViewById(R.id.room_bg_selected_tag)!!
}
