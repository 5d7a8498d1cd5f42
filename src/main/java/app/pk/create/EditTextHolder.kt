package app.pk.create

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** The topic row of item_pk_create_topic: the topic field and the button that draws a random topic. */
class EditTextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val editText: EditText = view.findViewById(R.id.pk_topic_input)!!
    val clearButton: ImageView = view.findViewById(R.id.pk_topic_refresh)!!
}
