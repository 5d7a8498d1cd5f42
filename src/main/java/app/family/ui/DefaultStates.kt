package app.family.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** Header row of the manager settings list (layout fragment_family_manager_setting_title). */
class DefaultStates(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.title)!!
}
