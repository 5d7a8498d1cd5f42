/*
 * Confirm step for deleting a default contract. It sends the contract id to deleteContract, and
 * RemoveContractCallback, built with the detail activity, handles the reply.
 */
package app.contract

import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class ContractDeleteConfirmAction(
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
