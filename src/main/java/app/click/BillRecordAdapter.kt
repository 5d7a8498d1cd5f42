/*
 * Binds one bill record row. A record flagged emptyData shows only the empty placeholder.
 * Otherwise the row shows the diamond count and the consume date, labelled as today when it falls
 * on the current calendar day.
 */
package app.click

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.base.R as BaseR
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * viewType and isSelected are passed unchanged to AdapterDelegate.
 */
class BillRecordAdapter(viewType: Int, isSelected: Boolean) : AdapterDelegate<ChannelModel.BillRecord, RecyclerView.ViewHolder>(viewType, isSelected) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = context.inflateView(
            R.layout.item_room_follow_record,
            parent,
            false
        )
        return RecordViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChannelModel.BillRecord) {
        holder as RecordViewHolder
        item as ChannelModel.BillRecord

        val isEmptyData = item.emptyData

        val tvEmpty = holder.emptyView
        val tvCount = holder.countText
        val tvTime = holder.timeText
        val ivDiamond = holder.diamondIcon

        // Both branches set all four views because a recycled holder keeps the visibility from its
        // previous item.
        if (isEmptyData) {
            tvEmpty.visibility = View.VISIBLE
            tvCount.visibility = View.GONE
            tvTime.visibility = View.GONE
            ivDiamond.visibility = View.GONE
        } else {
            tvEmpty.visibility = View.GONE
            tvCount.visibility = View.VISIBLE
            tvTime.visibility = View.VISIBLE
            ivDiamond.visibility = View.VISIBLE

            tvCount.text = item.diamondCount.toString()

            // consumeTime is in seconds and Date needs milliseconds, e.g. 1,700,000,000 s becomes
            // 1,700,000,000,000 ms.
            val usedTime = item.consumeTime * 1000
            val date = Date(usedTime)
            // Day strings are compared in the device's default time zone, so "today" means the
            // local calendar day, not the last 24 hours.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val isToday = dateFormat.format(Date(System.currentTimeMillis())) == dateFormat.format(Date(date.time))
            if (isToday)
                tvTime.text = Models.context.getString(BaseR.string.today)
            else
                tvTime.text = DateFormat.getDateInstance().format(date)
        }
    }
}
