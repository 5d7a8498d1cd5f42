/*
 * Confirm listener for a default row. It sends the same deleteContract call with
 * ContractRemoveResultHandler as CancelContractAction, using the contractId at position in
 * owner.items.
 */
package app.contract

import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

/**
 * 确认后真正执行"删除默认合约"请求。
 */
class DeleteContractAction(
    private val owner: ContractSelectorAdapter,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        Models.familyModel.deleteContract(
            (owner.items[position] as FamilyModel.ContractListItem).contractId,
            ContractRemoveResultHandler
        )
    }
}
