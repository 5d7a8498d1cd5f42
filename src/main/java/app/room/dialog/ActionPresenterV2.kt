package app.room.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.MusicButton

/** One row of the music box's hot or search list (item_dialog_music_list); each view must be in the layout. */
class ActionPresenterV2(view: View) : RecyclerView.ViewHolder(view) {
    val title = view.findViewById<TextView>(R.id.music_text_name)!!
    val size = view.findViewById<TextView>(R.id.music_text_size)!!
    val creator = view.findViewById<TextView>(R.id.music_text_uploader)!!
    val musicButton = view.findViewById<MusicButton>(R.id.music_button)!!
}
