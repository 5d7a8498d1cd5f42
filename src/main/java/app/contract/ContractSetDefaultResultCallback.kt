/*
 * Handles the reply to setting a default contract. On failure it toasts the message. On success it
 * marks only the item at position as default and clears the flag on all others.
 */
package app.contract

import app.util.toast.CommonUtils

class ContractSetDefaultResultCallback(
    private val adapter: ContractListAdapter,
    private val position: Int
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            CommonUtils.showCommonToast(message)
        }else {
            var i = 0
            while (i < adapter.contracts.size) {
                val contractListItem = adapter.contracts[i]
                // Items are matched by id against the item at position. For example, with ids [A,
                // B, C] and position 1, B becomes default while A and C are cleared. Each pass
                // also refreshes the adapter.
                if (contractListItem.contractId == adapter.contracts[position].contractId) {
                    contractListItem.isDefault = true
                } else {
                    contractListItem.isDefault = false
                }
                adapter.notifyDataSetChanged()
                i++
            }
        }
    }
}
