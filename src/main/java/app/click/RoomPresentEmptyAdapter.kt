/*
 * Supplies a placeholder row for an empty present list: onCreateViewHolder inflates
 * item_room_present_empty, and binding sets no view from the data.
 */
package app.click

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldavia.boba.R

import app.adapter.AdapterDelegate
import viewdata.RoomPresentEmptyViewData
import app.util.recycler.inflateView

/**
 * The view type and stable-id setting come from the caller and pass straight to AdapterDelegate.
 */
class RoomPresentEmptyAdapter(itemType: Int, hasStableId: Boolean) :
    AdapterDelegate<RoomPresentEmptyViewData, RecyclerView.ViewHolder>(itemType, hasStableId) {

    /**
     * The layout needs no per-row values, so binding changes no view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: RoomPresentEmptyViewData) {
        val holder = holder as RoomPresentEmptyHolder
        val item = data as RoomPresentEmptyViewData
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        RoomPresentEmptyHolder(
            context.inflateView(
                R.layout.item_room_present_empty,
                parent,
                false
            )
        )

}
