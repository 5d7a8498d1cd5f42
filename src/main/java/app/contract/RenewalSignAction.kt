/*
 * Runs when the renewal input dialog confirms: it parses the month count, shows the loader and
 * asks the family model to renew the sign for the detail's signId.
 */
package app.contract

import app.core.ActionAdapter
import com.aldavia.boba.home.family.broadcaster.RenewalSignInputDialogFragment
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class RenewalSignAction(
    val activity: ContractOperationOfRequestActivity,
    val detail: FamilyModel.ContractSignDetail,
    val fragment: RenewalSignInputDialogFragment
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // The value is the month count the dialog's input holds, e.g. "6".
        val months: Int = value.toString().toInt()
        this.activity.showLoadingView()
        val familyModel = Models.familyModel
        val signId = this.detail.signId
        val errorVariant = 0
        val monthCount = months
        // OpenRenewalDialogClick checked signId before building this action.
        val checkedSignId = signId!!
        val fragment = this.fragment
        familyModel.renewalSign(checkedSignId, monthCount, ActionAdapter(this.activity, fragment, 1), SignResultHandler(this.activity, errorVariant))
        return
    }
}
