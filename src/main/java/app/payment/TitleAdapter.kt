/*
 * Shows a section title row by inflating the title layout and writing the item's title into
 * titleText on each bind. View type and span flag are supplied by the caller.
 */
package app.payment

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.inflateView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import diamond.TitleItem

class TitleAdapter(viewType: Int, fullSpan: Boolean) : AdapterDelegate<TitleItem, RecyclerView.ViewHolder>(viewType, fullSpan) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TitleViewHolder(context.inflateView(R.layout.item_payment_title, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: TitleItem) {
        val vh = holder as TitleViewHolder
        item as TitleItem
        vh.titleText.text = item.title
    }
}
