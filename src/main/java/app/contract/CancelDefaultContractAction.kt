/*
 * Runs once the cancel-default dialog is confirmed. It cancels the default flag of the contract at
 * the stored position and passes the failure-only toast handler as the callback.
 */
package app.contract

import com.garlerix.model.Models

class CancelDefaultContractAction(
    private val adapter: ContractSelectorAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        Models.familyModel.cancelDefaultContract(
            adapter.items[position].contractId, FailureToastHandler.toastOnFailure
        )
    }
}
