/*
 * On click, when a sign record exists, opens a confirm dialog with ContractOperationAction variant
 * 3. Its message puts the family name, or an empty string when missing, between the reject_confirm
 * head and the reject_confirm_tail tail.
 */
package app.contract

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity

class RejectConfirmClick(val activity: ContractOperationOfRequestActivity) : Function1<View, Unit> {
    override fun invoke(itInvoker: View) {
        if (this.activity.signRecordId != null) {
            val string = this.activity.getString(R.string.reject_confirm)
            val s1 = this.activity.contractSignDetail
            var s2 = if (s1 != null) s1.familyName else null
            if (s2 == null) {
                s2 = ""
            }
            val text = this.activity.getString(R.string.reject_confirm_tail)
            this.activity.showConfirmDialog(this.activity.formatRedLightText(string, s2, text), ContractOperationAction(this.activity, 3))
        }
        return
    }
}
