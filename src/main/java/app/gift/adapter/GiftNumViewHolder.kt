/*
 * Holds the three views of a count-selector row, looked up once per holder; !! makes construction
 * fail at once if the layout lacks an id.
 */
package app.gift.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

class GiftNumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val numText = view.findViewById<TextView>(R.id.gift_selector_num)!!
    val nameText = view.findViewById<TextView>(R.id.gift_selector_name)!!
    val lineView = view.findViewById<TextView>(R.id.gift_selector_line)!!
}
