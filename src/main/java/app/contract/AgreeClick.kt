/*
 * Handles a click on the agree control: it opens a confirm dialog only when the activity has both
 * a sign record and a chosen validMonth. The dialog message puts the contract's family name
 * between the confirm_agree_and head and tail texts, and ContractOperationAction variant 4 goes
 * with it.
 */
package app.contract

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import app.util.toast.CommonUtils

class AgreeClick(val activity: ContractOperationOfRequestActivity) : Function1<View, Unit> {
    override fun invoke(itInvoker: View) {
        // With no signRecordId the click does nothing, not even a toast.
        if (this.activity.signRecordId != null) {
            if (this.activity.validMonth != null) {
                val text = this.activity.getString(R.string.confirm_agree_and_head)
                val subtitle = this.activity.contractSignDetail
                val str = if (subtitle != null) subtitle.familyName else null
                // A missing detail or family name becomes an empty string, so the message still
                // forms.
                val string = if (str == null) "" else str
                val f1 = this.activity.getString(R.string.confirm_agree_and_tail)
                this.activity.showConfirmDialog(this.activity.formatRedLightText(text, string, f1),
                    ContractOperationAction(this.activity, 4)
                )
            } else {
                val string = this.activity.getString(R.string.select_contract_sign_time)
                CommonUtils.showCommonToast(string)
            }
        }
    }
}
