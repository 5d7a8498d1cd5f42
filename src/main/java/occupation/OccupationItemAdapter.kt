/*
 * Shows the child occupations of one type as text rows. The select callback replaces items
 * wholesale and calls notifyDataSetChanged. A debounced tap on a row passes that row's bound
 * position to the callback.
 */
package occupation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.Children

class OccupationItemAdapter(
    val callback: OccupationSelectCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Children> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only OccupationItemViewHolder.
        val vh = holder as OccupationItemViewHolder
        val child = items.get(position)
        vh.textView.text = child.label
        vh.itemView.setDebouncedClick {
            // The position is captured at bind time, so it indexes the items list that was current
            // when the row was bound.
            this.callback(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_occupation_content, parent, false)
        return OccupationItemViewHolder(view)
    }

}
