package app.boba.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.InputClickListener
import app.family.adapter.BaseItemAdapter
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

/**
 * Logic Description:
 * A BaseItemAdapter that renders String items as simple text-view rows.
 * Clicks on a row's text view are wired through InputClickListener
 * with this adapter and the row's holder.
 *
 * Pseudo Code:
 * 1. createViewHolder: inflate item_select_list layout
 * 2. bindViewHolder: set item text, attach click listener
 *
 */
class StringItemAdapter(
    val clickListener: SelectDialogCallback<*>
) : BaseItemAdapter<String>(1, false) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(R.layout.item_select_list, parent, false)
        return TvViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
        // The cast holds because createViewHolder always returns a TvViewHolder.
        val vh = holder as TvViewHolder
        vh.textView.text = item
        // A new listener is attached on every bind from this adapter and the holder; no position
        // or text is captured here.
        vh.textView.setDebouncedClick(InputClickListener(5, this, vh))
    }
}
