/*
 * Handles the reply to cancelling a default contract. On failure it toasts the message it was
 * given. On success it clears isDefault on every item in the adapter's list and refreshes it.
 */
package app.contract

import app.util.toast.CommonUtils

class ContractCancelDefaultResultCallback(
    private val adapter: ContractListAdapter
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            CommonUtils.showCommonToast(message)
        }else {
            var i = 0
            // The refresh runs once per item inside the loop, so an empty list gets no refresh.
            while (i < adapter.contracts.size) {
                val contractListItem = adapter.contracts[i]
                contractListItem.isDefault = false
                adapter.notifyDataSetChanged()
                i++
            }
        }
    }
}
