/*
 * On click, opens a renewal input dialog for the current contract sign detail, dismissing any
 * earlier dialog first, and wires its confirm to RenewalSignAction. The activity keeps the new
 * dialog in renewalDialog, so a later click can dismiss it.
 */
package app.contract

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.RenewalSignInputDialogFragment
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import androidx.core.os.bundleOf

class OpenRenewalDialogClick(val activity: ContractOperationOfRequestActivity) :
    Function1<View, Unit> {
    override fun invoke(itInvoker: View) {
        val detail = this.activity.contractSignDetail
        // Clicks do nothing until a detail with a signId is loaded; RenewalSignAction later reads
        // that signId with !!.
        if (detail != null && detail.signId != null) {
            val previousDialog: DialogFragment? = this.activity.renewalDialog
            if (previousDialog != null) {
                // Dismissing first keeps repeated clicks from stacking renewal dialogs.
                previousDialog.dismiss()
            }
            val text = this.activity.getString(R.string.renew_sign_apply)
            val fragment = RenewalSignInputDialogFragment()
            fragment.arguments = bundleOf(Pair("content", text))
            // onConfirm gets the typed months and keeps this fragment for its success callback.
            fragment.onConfirm = RenewalSignAction(this.activity, detail, fragment)
            this.activity.renewalDialog = fragment
            val fragmentManager = this.activity.getSupportFragmentManager()
            XBBaseDialogFragment.showAllowingStateLoss(fragment, fragmentManager, "RenewalSignInputDialogFragment")
        }
        return
    }
}
