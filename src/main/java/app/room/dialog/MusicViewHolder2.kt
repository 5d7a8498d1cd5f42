/*
 * Holds the views of one music row: name, size, uploader, the music button and a play tag. It also
 * routes clicks on the button's container to a DelegatingClickListener with code 4.
 */
package app.room.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.MusicButton
import app.listener.DelegatingClickListener

class MusicViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup is asserted non-null, so a layout missing any of these ids fails when the holder
     * is built.
     */
    val nameText: TextView = itemView.findViewById<TextView>(R.id.music_text_name)!!
    val sizeText: TextView = itemView.findViewById<TextView>(R.id.music_text_size)!!
    val uploaderText: TextView = itemView.findViewById<TextView>(R.id.music_text_uploader)!!
    /** Like the texts, these two must be in the inflated layout; the adapter binds them on every row. */
    val musicButton: MusicButton = itemView.findViewById<MusicButton>(R.id.music_button)!!
    val playTag: View = itemView.findViewById<View>(R.id.music_play_tag)!!

    init {
        val musicButtonLl = itemView.findViewById<LinearLayout>(R.id.music_button_ll)!!
        // The listener gets this holder, so it can read the row's current adapter position when
        // clicked.
        musicButtonLl.setOnClickListener(DelegatingClickListener(this, 4))
    }
}
