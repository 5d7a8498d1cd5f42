/*
 * Shows the fixed header cell of the user card's moment row. A debounced tap calls ActionLambda,
 * built from the adapter and code 21.
 */
package app.room

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionLambda
import app.family.adapter.BaseItemAdapter
import app.room.dialog.OpenUserDetailAction
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class UserCardMomentHeaderAdapter(val callback: OpenUserDetailAction) : BaseItemAdapter<Any?>(1, false) {

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return PlaceholderViewHolder(
            layoutInflater.inflate(R.layout.item_user_card_momen_header, parent, false)!!
        )
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        // The item is only cast to Number and converted, so a non-number throws, and its value
        // does not change the row.
        val holder = holder as PlaceholderViewHolder
        (item as Number).toInt()
        holder.itemView.setDebouncedClick { ActionLambda(this, 21)(it) }
    }

}
