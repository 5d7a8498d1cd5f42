package app.pk.create

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** The room name row of item_room_name: the name field and its clear button. */
class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameInput: EditText = view.findViewById(R.id.name_edit)!!
    val clearView: View = view.findViewById(R.id.clear_view)!!
}
