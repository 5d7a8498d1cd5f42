/*
 * Keeps the birth-date month and day pickers in step with the year picker. On each year selection,
 * a year equal to index caps the month and day pickers at maxDate. Then the month picker gets the
 * year picker's selected year, and the day picker gets that year and the month picker's selected
 * month.
 */
package app.user.setting

import com.aldavia.boba.user.setting.DatePickerDialogFragment
import app.adapter.BirthDatePickerBinding
import com.ycuwq.datepicker.date.DayPicker
import com.ycuwq.datepicker.date.MonthPicker
import com.ycuwq.datepicker.date.YearPicker

class DatePickerListener(
    private val fragment: DatePickerDialogFragment,
    private val index: Int,
    private val pickers: BirthDatePickerBinding,
    private val maxDate: Long
) : YearPicker.OnYearSelectedListener {
    override fun onYearSelected(year: Int) {
        // A detached fragment has no context, and returning here leaves the pickers of a closed
        // dialog untouched.
        if (fragment.context == null) return
        val dayPicker = pickers.dayPicker as DayPicker
        val monthPicker = pickers.monthPicker as MonthPicker
        if (year == index) {
            monthPicker.setMaxDate(maxDate)
            dayPicker.setMaxDate(maxDate)
        }
        val yearPicker = pickers.yearPicker as YearPicker
        // The values come from the pickers' current selections, not the callback argument, and the
        // month picker is updated before the day picker reads selectedMonth.
        monthPicker.setYear(yearPicker.selectedYear)
        dayPicker.setMonth(yearPicker.selectedYear, monthPicker.selectedMonth)
    }
}
