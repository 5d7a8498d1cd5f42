/*
 * Holds the views of a music row. Taps on the button container go to the MusicButton's upload or
 * unadd callback, chosen by the button's current status.
 */
package app.room.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.MusicButtonStatus
import com.aldavia.boba.R
import com.aldavia.boba.common.MusicButton

class MusicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup uses !!, so a layout without these ids throws when the holder is built.
     */
    val nameView: TextView = view.findViewById<TextView>(R.id.music_text_name)!!
    val sizeView: TextView = view.findViewById<TextView>(R.id.music_text_size)!!
    val uploaderView: TextView = view.findViewById<TextView>(R.id.music_text_uploader)!!
    val actionButton: MusicButton = view.findViewById<MusicButton>(R.id.music_button)!!

    init {
        view.findViewById<LinearLayout>(R.id.music_button_ll)!!.setOnClickListener {
            // Any other status, or a callback that is unset, makes the tap do nothing.
            when (actionButton.status) {
                MusicButtonStatus.STATUS_UPLOAD -> {
                    actionButton.callbackUpLoadStatus?.invoke()
                }

                MusicButtonStatus.STATUS_UNADD -> {
                    actionButton.callbackUnaddStatus?.invoke()
                }

                else -> {}
            }
        }
    }
}
