/*
 * Result callback for removing a contract. Success shows the fixed remove-confirm string from the
 * model's context, and failure shows the message returned with the result.
 */
package app.contract

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.Models

object ContractRemoveResultHandler : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            CommonUtils.showCommonToast(Models.context.getString(R.string.activity_contract_details_remove_confirm))
        } else {
            CommonUtils.showCommonToast(message)
        }
    }
}
