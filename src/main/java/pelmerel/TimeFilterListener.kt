package pelmerel

import com.aldavia.boba.room.detail.FollowRecordDatePickerDialogFragment
import com.aldavia.boba.room.detail.RoomFlowRecordDialogFragment

/**
 * The flow records' time filter row ([kind] 1, the only one): opens the month picker, kept in the
 * fragment's datePickerDialog; an earlier one still showing is closed first.
 */
class TimeFilterListener(private val fragment: RoomFlowRecordDialogFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.datePickerDialog?.dismiss()
        val picker = FollowRecordDatePickerDialogFragment()
        fragment.datePickerDialog = picker
        picker.show(fragment.childFragmentManager, "FollowRecordDatePickerDialogFragment")
    }
}
