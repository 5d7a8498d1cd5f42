package app.family.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** Row of MenuAdapter (layout item_menu): the entry's text and the divider under it. */
class OperateItemClickListener(view: View) : RecyclerView.ViewHolder(view) {
    val menuText: TextView = view.findViewById<TextView>(R.id.menu_item_text)!!
    val dividerView: View = view.findViewById<View>(R.id.menu_item_divider)!!
}
