/*
 * Looks up the views of an online-user row once at construction, so the adapter's binding finds
 * them without a search on each bind.
 */
package app.pk.create

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.UserGenderView
import com.aldavia.boba.framework.res.widget.ChatTagView

/** A user of the room's online list (item_room_online_user). */
class GiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup ends in !!, so a layout missing one of these ids throws NullPointerException
     * while the holder is made.
     */
    val avatarImage: ImageView = view.findViewById(R.id.avatar)!!
    val nicknameText: TextView = view.findViewById(R.id.nick_name)!!
    val seatText: TextView = view.findViewById(R.id.game_mode_seat)!!
    val genderView: UserGenderView = view.findViewById(R.id.user_gender)!!
    val chatTag: ChatTagView = view.findViewById(R.id.tag_view)!!
    val roleIcon: ImageView = view.findViewById(R.id.user_room_role_iv)!!
    val roleDivider: View = view.findViewById(R.id.user_room_role)!!
}
