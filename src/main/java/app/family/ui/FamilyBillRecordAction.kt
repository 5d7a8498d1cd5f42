package app.family.ui

import android.content.Intent
import androidx.fragment.app.XBBaseDialogFragment
import app.notify.AnalyticsTracker
import app.picker.DatePickerCallback
import com.aldavia.boba.home.family.FamilyRoomBillRecordFragment
import com.aldavia.boba.home.family.FamilyRoomBillRecordMonthDialogFragment
import com.aldavia.boba.home.mine.IncomeActivity

internal class FamilyBillRecordAction(
    private val fragment: FamilyRoomBillRecordFragment, private val kind: Int
) :
    () -> Unit {
    override fun invoke() {
        with(fragment) {
            when (kind) {
                0 -> {
                    // Any earlier dialog is dismissed before a new one replaces it, so only one
                    // stays open.
                    monthDialog?.dismiss()
                    val dialog = FamilyRoomBillRecordMonthDialogFragment()
                    monthDialog = dialog
                    XBBaseDialogFragment.n(dialog, childFragmentManager, "")
                }

                // Kind 1 opens IncomeActivity with no extras.
                1 -> {
                    val context = requireContext()
                    context.startActivity(Intent(context, IncomeActivity::class.java))
                }

                else -> {
                    // Any earlier picker is dismissed before a new one replaces it.
                    datePicker?.dismiss()
                    val picker = AnalyticsTracker.newInstance(null, 20, 2)
                    // The picker's result comes back through DatePickerCallback bound to this
                    // fragment.
                    picker.presenter = DatePickerCallback(this, 1)
                    datePicker = picker
                    XBBaseDialogFragment.n(picker, childFragmentManager, "")
                }
            }
        }

    }
}
