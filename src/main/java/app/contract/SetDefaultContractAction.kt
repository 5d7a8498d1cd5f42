/*
 * Sends setDefaultContract for the row's contractId. Failures go to
 * FailureToastHandler.toastOnFailureAlt instead of the ContractRemoveResultHandler used by the
 * delete actions.
 */
package app.contract

import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

/**
 * 确认后真正执行"设为默认"请求。
 */
class SetDefaultContractAction(
    private val owner: ContractSelectorAdapter,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        Models.familyModel.setDefaultContract(
            (owner.items[position] as FamilyModel.ContractListItem).contractId,
            FailureToastHandler.toastOnFailureAlt
        )
    }
}
