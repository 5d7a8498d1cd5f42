package occupation

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A row of the occupation type list (item_occupation): the type's label. */
class OccupationTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = ViewCompat.requireViewById(view, R.id.tv_name)
}

/** A row of the occupation list of one type (item_occupation_content): the occupation's label. */
class OccupationItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = ViewCompat.requireViewById(view, R.id.tv_name)
}
