package app.dispatch3

import app.common.Consumer
import com.ycuwq.datepicker.date.YearPicker.OnYearSelectedListener as YearSelectListener
import com.aldavia.boba.room.detail.FollowRecordDatePickerDialogFragment
import com.ycuwq.datepicker.date.MonthPicker
import com.ycuwq.datepicker.date.YearPicker

/**
 * Each constructor fixes owner's type. onYearSelected needs the fragment owner, and invoke needs
 * the MyMusicAdapter owner.
 */
class UsageCounter : Consumer, YearSelectListener {
    val index: Int
    val owner: Any
    val amount: Long

    constructor(index: Int, owner: FollowRecordDatePickerDialogFragment, amount: Long) {
        this.index = index
        this.owner = owner
        this.amount = amount
    }

    /**
     * bitrate is not stored.
     */
    constructor(owner: MyMusicAdapter, index: Int, amount: Long, bitrate: Long) {
        this.owner = owner
        this.index = index
        this.amount = amount
    }

    override fun onYearSelected(year: Int) {
        owner as FollowRecordDatePickerDialogFragment
        // The month limit is applied only when the picked year equals index, and before the month
        // picker's year is synced.
        if (year == index) (owner.binding.leadingView as MonthPicker).setMaxDate(amount)
        owner.binding.run { (leadingView as MonthPicker).setYear((trailingView as YearPicker).selectedYear) }
    }

    override fun invoke(p1: Any) {
        (p1 as VideoItemViewHolder as GiftViewHolder).apply {
            owner as MyMusicAdapter
            val periodId = owner.periodId
            // Without a periodId nothing is accumulated.
            if (periodId != null) {
                val key = sessionTracker.sessionIdFor(owner.timeline, periodId)
                val batchTotalFollowers = bytesBySession[key]
                val batchTotalFans = timeBySession[key]
                // Missing totals start at 0, so an existing 100 plus an amount of 50 stores 150.
                // index is added to the time total in the same way.
                bytesBySession[key] = (batchTotalFollowers ?: 0L) + amount
                timeBySession[key] = (batchTotalFans ?: 0L) + index
            }
        }
    }
}
