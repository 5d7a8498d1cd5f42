/*
 * Holds a setting choice's title view and restyles it to show whether it is selected.
 */
package app.pk.create

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A game-room setting choice of item_game_room_mode_setting, highlighted while selected. */
class GiftAccountCallback(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.title_text)!!

    /**
     * Sets the selected flag, text colour and background together, so a reused row keeps no
     * styling from its last choice.
     */
    fun bindSelected(selected: Boolean) {
        titleText.isSelected = selected
        titleText.setTextColor(if (selected) Color.WHITE else Color.parseColor("#8A8FA3"))
        titleText.setBackgroundColor(if (selected) Color.parseColor("#697DFF") else Color.parseColor("#313D4B"))
    }
}
