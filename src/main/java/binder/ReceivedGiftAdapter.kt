/*
 * A delegate for a fixed header row. It inflates the title layout and leaves binding empty, so the
 * row looks the same whatever item it is given.
 */
package binder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import com.aldavia.boba.R
import viewdata.ReceivedGiftViewData

/**
 * The title row of the room detail's received gifts (item_room_detail_title); it binds nothing.
 */
class ReceivedGiftAdapter(itemType: Int, hasStableId: Boolean) :
    AdapterDelegate<ReceivedGiftViewData, RecyclerView.ViewHolder>(itemType, hasStableId) {

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(context.inflateView(R.layout.item_room_detail_title, parent, false))

    /**
     * Nothing is bound here, so the contents of the ReceivedGiftViewData item never change the
     * row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ReceivedGiftViewData) {}
}
