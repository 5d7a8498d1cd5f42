package app.dispatch3

import com.ycuwq.datepicker.date.YearPicker.OnYearSelectedListener
import com.aldavia.boba.room.detail.FollowRecordDatePickerDialogFragment
import com.ycuwq.datepicker.date.MonthPicker
import com.ycuwq.datepicker.date.YearPicker

/**
 * The follow record date picker's year listener (onYearSelected needs the fragment owner). The
 * MyMusicAdapter role (its constructor and invoke) moved to UsageCounterLibraryRoles.
 */
class UsageCounter : OnYearSelectedListener {
    val index: Int
    val owner: Any
    val amount: Long

    constructor(index: Int, owner: FollowRecordDatePickerDialogFragment, amount: Long) {
        this.index = index
        this.owner = owner
        this.amount = amount
    }

    override fun onYearSelected(year: Int) {
        owner as FollowRecordDatePickerDialogFragment
        // The month limit is applied only when the picked year equals index, and before the month
        // picker's year is synced.
        if (year == index) (owner.binding.leadingView as MonthPicker).setMaxDate(amount)
        owner.binding.run { (leadingView as MonthPicker).setYear((trailingView as YearPicker).selectedYear) }
    }
}
