/*
 * Handles rejecting a renewal: with a sign record present, it opens a confirm dialog with
 * ContractOperationAction variant 5. The dialog text is reject_confirm, then the family name
 * (empty if absent), then renew_confirm_tail; otherwise the click is ignored.
 */
package app.contract

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity

class RenewConfirmRejectClick(val activity: ContractOperationOfRequestActivity) : Function1<View, Unit> {
    override fun invoke(itInvoker: View) {
        if (this.activity.signRecordId != null) {
            val string = this.activity.getString(R.string.reject_confirm)
            val s1 = this.activity.contractSignDetail
            val s2 = if (s1 != null) s1.familyName else null
            val str = if (s2 == null) "" else s2
            val text = this.activity.getString(R.string.renew_confirm_tail)
            this.activity.showConfirmDialog(this.activity.formatRedLightText(string, str, text), ContractOperationAction(this.activity, 5))
        }
        return
    }
}
