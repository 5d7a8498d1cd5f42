package bindings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ycuwq.datepicker.date.MonthPicker
import com.ycuwq.datepicker.date.YearPicker

/**
 * The month picker dialog's views (dialog_fragment_room_follow_record_data_picker); leadingView and
 * trailingView are the month and year pickers.
 */
class FollowRecordDatePickerBinding(
    val root: ConstraintLayout,
    val monthPicker: MonthPicker,
    val tvCancel: TextView,
    val tvConfirm: TextView,
    val yearPicker: YearPicker
) {
    val leadingView: MonthPicker get() = monthPicker
    val trailingView: YearPicker get() = yearPicker
}
