/*
 * Keeps the title view found once at construction; a layout without that id throws there.
 */
package app.pk.create

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A section title of item_pk_create_item. */
class PkCreateItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)!!
}
