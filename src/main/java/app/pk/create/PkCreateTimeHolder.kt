/*
 * Holds a duration choice's text view and switches it between its selected and plain look.
 */
package app.pk.create

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A duration choice of item_pk_create_time: its text, highlighted while selected. */
class PkCreateTimeHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.pk_create_time)!!

    /**
     * Writes the flag, text colour and background in one call, so each bind leaves no earlier
     * state behind.
     */
    fun setSelectedState(selected: Boolean) {
        title.isSelected = selected
        title.setTextColor(if (selected) Color.WHITE else Color.parseColor("#8A8FA3"))
        title.setBackgroundColor(if (selected) Color.parseColor("#697DFF") else Color.parseColor("#313D4B"))
    }
}
