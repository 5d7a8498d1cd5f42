/*
 * Confirm step for deleting a non-default contract. It sends the same request as
 * ContractDeleteConfirmAction: the contract id goes to deleteContract, and RemoveContractCallback
 * for this activity handles the reply.
 */
package app.contract

import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class ContractDeleteSecondAction(
    private val activity: ContractDetailActivity,
    private val contractDetail: FamilyModel.ContractDetail
) : () -> Unit {

    override fun invoke() {
        Models.familyModel.deleteContract(
            contractDetail.contractId,
            RemoveContractCallback(activity)
        )
    }
}
