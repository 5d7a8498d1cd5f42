/*
 * On confirm, passes the contract id at the given position to setDefaultContract.
 * ContractSetDefaultResultCallback handles the reply with the same adapter and position.
 */
package app.contract

import com.garlerix.model.Models

class ContractSetDefaultAction(
    private val adapter: ContractListAdapter,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        Models.familyModel.setDefaultContract(adapter.contracts[position].contractId,
            ContractSetDefaultResultCallback(adapter, position)
        )
    }
}
