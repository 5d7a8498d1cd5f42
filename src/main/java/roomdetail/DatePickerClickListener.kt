package roomdetail

import android.view.View
import com.aldavia.boba.room.detail.FollowRecordDatePickerDialogFragment

/**
 * The month picker's buttons: kind 0 cancels; kind 1 hands the picked year and month to the
 * picker's helper and closes it.
 */
class DatePickerClickListener(private val dialog: FollowRecordDatePickerDialogFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            val binding = dialog.binding
            dialog.helper?.invoke(binding.yearPicker.selectedYear, binding.monthPicker.selectedMonth)
        }
        dialog.dismiss()
    }
}
