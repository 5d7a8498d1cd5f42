/*
 * Wraps a family party row and finds its icon, name, label image and text, and online count once,
 * when the holder is created.
 */
package app.family

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A party row of the family's party list (layout room_family_item). */
class AdminViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup uses !!, so a row layout missing any of these ids throws here.
     */
    val binding = RoomFamilyItemBinding(
        view,
        view.findViewById(R.id.avatar)!!,
        view.findViewById(R.id.channel_name)!!,
        view.findViewById(R.id.room_mode_tag)!!,
        view.findViewById(R.id.room_mode_tag_text)!!,
        view.findViewById(R.id.room_online_count)!!,
    )
}
