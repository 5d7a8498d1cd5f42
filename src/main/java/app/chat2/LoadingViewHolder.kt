/*
 * Holds the footer's text and container; FansListAdapter hides the container once no pages remain.
 */
package app.chat2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView = itemView.findViewById<TextView>(R.id.roomlist_load_text)!!
    val container = itemView.findViewById<LinearLayout>(R.id.roomlist_load_text_ll)!!
}
