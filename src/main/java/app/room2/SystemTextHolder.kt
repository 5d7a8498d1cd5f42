/*
 * RecyclerView holder that caches system_text_view; the !! throws during construction if the
 * layout lacks that view.
 */
package app.room2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

class SystemTextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val systemText: TextView = view.findViewById<TextView>(R.id.system_text_view)!!
}
