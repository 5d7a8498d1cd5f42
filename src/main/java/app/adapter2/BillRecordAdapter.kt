/*
 * Binds one family income record per list row: the channel's name and account id, the record's
 * date, and its daily diamond, daily crystal and monthly crystal counts, each written through the
 * plus_format string resource. The view type and stable flag are passed in by the caller, and each
 * holder it creates is a BillViewHolder, which the bind step casts back.
 */
package app.adapter2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

class BillRecordAdapter(
    viewType: Int,
    stable: Boolean
    ): AdapterDelegate<FamilyModel.FamilyIncome, RecyclerView.ViewHolder>(viewType, stable) {
    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = BillViewHolder(
        ctx.inflateView(
        R.layout.item_family_room_bill_record, parent, false
    ))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: FamilyModel.FamilyIncome) {
        val holder = holder as BillViewHolder
        val item = value as FamilyModel.FamilyIncome
        val ctx = holder.itemView.context
        holder.channelName.text = item.channelName
        holder.roomId.text = ctx.getString(R.string.room_id_format_long, item.channelAccountId)
        // The time field goes through CommonUtils.formatDate with a year-month-day pattern, so the
        // row shows a date without a time of day.
        holder.date.text = CommonUtils.formatDate(item.time, "yyyy-MM-dd")
        holder.dailyDiamond.text = ctx.getString(R.string.plus_format, item.dailyDiamondCount)
        holder.dailyCrystal.text = ctx.getString(R.string.plus_format, item.dailyCrystalCount)
        holder.monthlyCrystal.text = ctx.getString(R.string.plus_format, item.monthlyCrystalCount)
    }
}
