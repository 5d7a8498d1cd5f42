/*
 * Lists choices from items, each row showing an item's width as its number and passing its height
 * to the label's setText. Binding colours the row whose width equals selectedNum and attaches
 * ItemClickListener2 with this adapter. Callers set items, selectedNum and listener.
 */
package app.gift.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.download.ActionRunnable
import app.room.dialog.ItemClickListener2
import com.aldavia.boba.R

class GiftNumSelectorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedNum = 0
    var items = arrayListOf<Size>()
    /**
     * lateinit: reading it before a caller assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var listener: ActionRunnable

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.gift_num_selector_item, parent, false)
        return GiftNumViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val it = holder as GiftNumViewHolder
        // The row's tag holds its item so it can be read back from the view.
        it.itemView.tag = items[position]
        val num = items[position].width.toString()
        it.numText.text = num
        val label = items[position].height
        it.nameText.setText(label)

        // The divider is hidden only on the last row; the else is needed because holders are
        // recycled.
        if (position == items.size - 1) {
            it.lineView.visibility = View.GONE
        } else {
            it.lineView.visibility = View.VISIBLE
        }

        // The highlight is matched on the item count, not on position. With selectedNum left at 0, no row
        // is highlighted unless an item has count 0.
        if (selectedNum == items[position].width) {
            it.numText.setTextColor(Color.parseColor("#FFF600"))
            it.nameText.setTextColor(Color.parseColor("#FFF600"))
        } else {
            it.numText.setTextColor(Color.parseColor("#ffffff"))
            it.nameText.setTextColor(Color.parseColor("#ffffff"))
        }

        it.itemView.setOnClickListener(ItemClickListener2(position, 9, this))

    }

    override fun getItemCount(): Int {
        return items.size
    }


}
