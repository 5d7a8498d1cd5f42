/*
 * Supplies the title row for the room mode list. It inflates item_room_mode_select_title and reads
 * nothing from the string item, so the row shows only what the layout holds.
 */
package app.room

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.inflateView
import com.aldavia.boba.R

/**
 * viewType and fullSpan pass straight to AdapterDelegate, while the other adapters here fix them
 * at 1 and false.
 */
class RoomModeTitleAdapter(viewType: Int, fullSpan: Boolean) : AdapterDelegate<String, RecyclerView.ViewHolder>(viewType, fullSpan) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return EmptyViewHolder(inflateView(context, R.layout.item_room_mode_select_title, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: String) {
        val holder =  holder as EmptyViewHolder
        val item =  data as String
    }

}
