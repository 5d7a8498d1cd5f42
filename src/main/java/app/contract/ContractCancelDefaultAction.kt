/*
 * On confirm, reads the contract id at the given position and passes it to cancelDefaultContract.
 * ContractCancelDefaultResultCallback, holding the same adapter, handles the reply.
 */
package app.contract

import com.garlerix.model.Models

class ContractCancelDefaultAction(
    private val adapter: ContractListAdapter,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        Models.familyModel.cancelDefaultContract(adapter.contracts[position].contractId,
            ContractCancelDefaultResultCallback(adapter)
        )
    }
}
