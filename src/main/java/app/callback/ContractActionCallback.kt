package app.callback

import app.contract.ContractUiAction
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity

/**
 * Success of a sign application from the contract request screen: the new sign record id goes on
 * to ContractUiAction of the same kind (4: toast, contract event, reload).
 */
class ContractActionCallback(
    private val activity: ContractOperationOfRequestActivity,
    private val kind: Int
) : (String, Boolean, Boolean) -> Unit {
    override fun invoke(signRecordId: String, source: Boolean, first: Boolean) {
        ContractUiAction(activity, kind).invoke(signRecordId)
    }
}
