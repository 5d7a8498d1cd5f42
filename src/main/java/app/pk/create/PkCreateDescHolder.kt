package app.pk.create

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** The rules block of item_pk_create_desc: a column the adapter fills with one line per rule. */
class PkCreateDescHolder(view: View) : RecyclerView.ViewHolder(view) {
    val container: LinearLayout = view.findViewById(R.id.pk_create_desc_container)!!
}
