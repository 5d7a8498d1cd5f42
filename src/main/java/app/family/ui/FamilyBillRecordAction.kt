/*
 * Runs one of three bill record actions on the fragment, chosen by kind: 0 shows the month dialog,
 * 1 opens the income screen, and any other value shows a date picker. Both dialog branches dismiss
 * the dialog saved in the fragment's field, then store and show a new one, so the field always
 * holds the most recently shown dialog of that type.
 */
package app.family.ui

import android.content.Intent
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.home.family.FamilyRoomBillRecordFragment
import com.aldavia.boba.home.family.FamilyRoomBillRecordMonthDialogFragment
import com.aldavia.boba.home.mine.IncomeActivity
import com.aldavia.boba.user.setting.DatePickerDialogFragment

internal class FamilyBillRecordAction(
    private val fragment: FamilyRoomBillRecordFragment, private val kind: Int
) :
    () -> Unit {
    override fun invoke() {
        with(fragment) {
            when (kind) {
                0 -> {
                    // Closes any month dialog that is still open, so repeated taps do not stack
                    // dialogs.
                    monthDialog?.dismiss()
                    val dialog = FamilyRoomBillRecordMonthDialogFragment()
                    monthDialog = dialog
                    // Showing while allowing state loss lets this run even after the fragment's
                    // state has been saved.
                    XBBaseDialogFragment.showAllowingStateLoss(dialog, childFragmentManager, "")
                }

                1 -> {
                    val context = requireContext()
                    context.startActivity(Intent(context, IncomeActivity::class.java))
                }

                else -> {
                    datePicker?.dismiss()
                    val picker = DatePickerDialogFragment.newInstance(null, 20)
                    // The picker's result comes back through FamilyBillDateAction bound to this
                    // fragment.
                    picker.presenter = FamilyBillDateAction(this)
                    datePicker = picker
                    // The picker is stored in datePicker before it is shown, so the next call can
                    // dismiss it.
                    XBBaseDialogFragment.showAllowingStateLoss(picker, childFragmentManager, "")
                }
            }
        }

    }
}
