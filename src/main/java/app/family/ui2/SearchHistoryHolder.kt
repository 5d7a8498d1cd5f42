package app.family.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.google.android.flexbox.FlexboxLayout

/** The search history row (layout item_search_history): its chips and the clear button. */
class SearchHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
    val container: FlexboxLayout = view.findViewById(R.id.history_data_fbl)!!
    val clearView: View = view.findViewById(R.id.clear_view)!!
}
