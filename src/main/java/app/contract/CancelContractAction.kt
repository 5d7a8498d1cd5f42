/*
 * Confirm listener that reads the row's contractId from owner.items when confirmed and calls
 * deleteContract, reporting to ContractRemoveResultHandler.
 */
package app.contract

import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

/**
 * 确认后真正执行"收回此合约"请求。
 */
class CancelContractAction(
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
