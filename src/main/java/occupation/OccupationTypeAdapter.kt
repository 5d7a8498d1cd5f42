/*
 * Lists occupation types by their parent label. The row at selectedIndex gets a white background
 * and every other row gets mainGray2. Clicks go through ClickDispatcher, which updates the
 * highlight and forwards the position to the shared callback.
 */
package occupation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.res.R.color
import com.garlerix.model.OccupationDataList
import ranking.ClickDispatcher

class OccupationTypeAdapter(
    val callback: OccupationSelectCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first type is highlighted when the list first loads.
     */
    var selectedIndex: Int = 0
    var items: List<OccupationDataList> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only OccupationTypeViewHolder.
        val vh = holder as OccupationTypeViewHolder
        val dataList = this.items.get(position)
        vh.textView.text = dataList.parent.label

        // Both branches set the color on every bind, because a recycled view would otherwise keep
        // the background of the row it showed before.
        if (selectedIndex == position) {
            vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.context, color.white))
        } else {
            vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.context, color.mainGray2))
        }

        // Not debounced, unlike the item list; the dispatcher moves the highlight to the bound
        // position and hands that position to the callback.
        vh.itemView.setOnClickListener(ClickDispatcher(this, vh, position, 8))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_occupation, parent, false)
        return OccupationTypeViewHolder(view)
    }
}
