/*
 * Confirm action that deletes the contract at the stored adapter position and hands the outcome
 * and success text to ContractDeleteResultCallback.
 */
package app.contract

import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class ContractDeleteAction(
    private val adapter: ContractListAdapter,
    private val position: Int,
    private val name: String,
) : Function0<Unit> {

    override fun invoke() {
        val contract = adapter.contracts[position] as FamilyModel.ContractListItem
        Models.familyModel.deleteContract(
            contract.contractId,
            ContractDeleteResultCallback(adapter, name, contract),
        )
    }
}
