package app.pk.create

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The empty result row of the PK channel search (item_search_chanel_empty); nothing is bound. */
class ActionRunnable(view: View) : RecyclerView.ViewHolder(view)
