/*
 * Holds both sides of the pairing row, each with its avatar, name and id views, plus the add mark
 * between them.
 */
package app.pk.create

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** item_pk_create_room: the own room (red) and the chosen room (blue), with the add mark between. */
class PkCreateRoomHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.pk_create_my_room_icon)!!
    val name: TextView = view.findViewById(R.id.pk_create_my_room_name)!!
    val idText: TextView = view.findViewById(R.id.pk_create_my_room_account)!!
    /**
     * The blue fields read the target-room ids, kept apart from the my-room ids above, so each
     * side is filled on its own.
     */
    val blueAvatar: ImageView = view.findViewById(R.id.pk_create_target_room_icon)!!
    val blueName: TextView = view.findViewById(R.id.pk_create_target_room_name)!!
    val blueId: TextView = view.findViewById(R.id.pk_create_target_room_account)!!
    val divider: View = view.findViewById(R.id.pk_create_add_room)!!
}
