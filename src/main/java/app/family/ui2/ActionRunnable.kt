package app.family.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/**
 * The head row of the broadcaster list (layout item_broad_caster_head): the chosen channel filter
 * (tap to pick another) and the contract action.
 */
class ActionRunnable(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.title_text)!!
    val actionView: View = view.findViewById(R.id.create_contract)!!
}
