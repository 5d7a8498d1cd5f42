/*
 * RecyclerView holder that caches system_warn_text; the !! throws during construction if the
 * layout lacks that view.
 */
package app.room2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

class SystemWarnHolder(view: View) : RecyclerView.ViewHolder(view) {
    val systemWarnText: TextView = view.findViewById<TextView>(R.id.system_warn_text)!!
}
