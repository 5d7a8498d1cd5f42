package app.adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.family.data.TitleItemViewData
import app.user.setting.ClickHandler
import app.util.recycler.inflateView
import com.aldavia.boba.R

/**
 * Row delegate for title items. A tap on the row hands the item's type to callback (through
 * ClickHandler kind 5).
 */
class TitleAdapter(val callback: (Int) -> Unit) :
    AdapterDelegate<TitleItemViewData, RecyclerView.ViewHolder>(1, false) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: TitleItemViewData) {
        // Throws ClassCastException for any holder that onCreateViewHolder did not create.
        holder as TitleViewHolder
        holder.titleView.text = item.title

        holder.arrowView.visibility = if (item.isVisibleArrow) View.VISIBLE else View.GONE
        holder.createRoomView.visibility = if (item.isVisibleCreateRoom) View.VISIBLE else View.GONE

        holder.clickView.also {

            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now.
            // ClickHandler kind 5 hands the item's type to callback.
            it.setOnClickListener(ClickHandler(5, this, item))
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            inflateView(context, R.layout.item_title_item_view, parent, false)
        return TitleViewHolder(view)
    }
}
