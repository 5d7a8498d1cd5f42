/*
 * Lists online-config items as text chips in a RecyclerView and styles each one as selected when
 * its id appears in selectedIds. Each chip's click goes through an ItemClickListener2 built with
 * the row position, the code 8 and this adapter. A null items list shows no rows. selectedIds is
 * lateinit, so it must be assigned before the first bind or binding throws. Under a
 * FlexboxLayoutManager every chip is given flexGrow 1, so the chips in a row stretch to share the
 * spare width.
 */
package app.boba.callbacks

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionLambda
import app.room.dialog.ItemClickListener2
import com.google.android.flexbox.FlexboxLayoutManager
import com.aldavia.boba.R
import com.garlerix.model.MainModel

class CardStyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<MainModel.OnlineConfig.Item>? = null
    lateinit var listener: ActionLambda
    /**
     * A row is drawn selected when any entry equals its item's id, so duplicate ids change nothing
     * and an empty array leaves every row plain.
     */
    lateinit var selectedIds: Array<Int?>

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is not asked for positions while
        // items is null.
        return if (items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CardStyleViewHolder
        val text = items!![position].name
        val textView = viewHolder.cardStyleText
        textView.text = text
        textView.setOnClickListener(
            ItemClickListener2(position, 8, this)
        )

        // Linear scan over selectedIds on every bind; its cost grows with the number of chosen
        // ids.
        val isSelected = selectedIds.any { it == items!![position].id }

        // Both branches set the background and the text color, so a recycled view never keeps the
        // style of the item it showed before.
        if (isSelected) {
            textView.setBackgroundResource(R.drawable.shape_eff3fb_stroke_596ddd_2_radius_10dp)
            textView.setTextColor(Color.parseColor("#596ddd"))
        } else {
            textView.setBackgroundResource(R.drawable.shape_f5f5f6_radius_10dp)
            textView.setTextColor(Color.parseColor("#333333"))
        }

        val lp = textView.layoutParams
        // The params type depends on the LayoutManager in use, so this check lets the adapter work
        // under other managers without a ClassCastException.
        if(lp is FlexboxLayoutManager.LayoutParams) {
            (textView.layoutParams as FlexboxLayoutManager.LayoutParams).flexGrow = 1f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_game_card_style_sel_item, parent, false)
        return CardStyleViewHolder(view)
    }
}
