package app.core

import app.contract.ContractUiAction
import com.aldavia.boba.home.family.broadcaster.RenewalSignInputDialogFragment
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity

/**
 * Success of a renewal sent from the contract request screen (kind 1, the only one its caller
 * uses): closes the renewal input dialog and hands the new sign record id on to ContractUiAction
 * kind 6, which hides the loading view, toasts, posts the contract event and reloads.
 */
internal class ActionAdapter(
    private val activity: ContractOperationOfRequestActivity,
    private val fragment: RenewalSignInputDialogFragment,
    private val kind: Int
) : (String, Boolean, Boolean) -> Unit {
    override fun invoke(signRecordId: String, source: Boolean, first: Boolean) {
        fragment.dismiss()
        ContractUiAction(activity, 6).invoke(signRecordId)
    }
}
