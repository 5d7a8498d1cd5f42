/*
 * Applies a delete reply to the list. On success it removes the first item whose id matches
 * contractItem, installs the new list, refreshes and toasts successMessage. On failure it toasts
 * the reason and leaves the list as it was.
 */
package app.contract

import app.util.toast.CommonUtils
import com.garlerix.model.FamilyModel

class ContractDeleteResultCallback(
    private val adapter: ContractListAdapter,
    private val successMessage: String,
    private val contractItem: FamilyModel.ContractListItem
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, reason: String) {
        if (success) {
            // Removal happens on a mutable copy. The loop breaks right after the remove, so the
            // changed copy is never iterated further. An id with no match leaves the contents
            // unchanged.
            val contractList = adapter.contracts.toMutableList()
            for (contract in contractList) {
                if (contract.contractId == contractItem.contractId) {
                    contractList.remove(contract)
                    break
                }
            }
            adapter.contracts = contractList.toList()
            adapter.notifyDataSetChanged()
            CommonUtils.showCommonToast(successMessage)
        } else {
            CommonUtils.showCommonToast(reason)
        }
    }
}
