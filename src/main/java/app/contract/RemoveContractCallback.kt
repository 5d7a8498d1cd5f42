/*
 * Handles the remove-contract result for the detail screen. On success it toasts the remove
 * confirmation and closes the screen; on failure it toasts the given message and leaves the screen
 * open.
 */
package app.contract

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractDetailActivity

class RemoveContractCallback(
    val activity: ContractDetailActivity
) : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            val resId = R.string.activity_contract_details_remove_confirm
            val text = activity.resources.getString(resId)
            CommonUtils.showCommonToast(text)
            activity.finish()
        } else {
            CommonUtils.showCommonToast(message)
        }
    }
}
