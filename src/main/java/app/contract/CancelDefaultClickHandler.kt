/*
 * Handles a click on a contract row's cancel-default control. It acts only when the clicked view's
 * context is a ContractManagementActivity. In that case it shows a confirm dialog with the
 * cancel-default prompt and attaches a CancelDefaultContractAction for the same adapter and
 * position, so the model is only called once the user confirms.
 */
package app.contract

import android.view.View
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.XBBaseDialogFragment
import app.chat.ChatLauncher
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.ConfirmDialogFragment
import com.aldavia.boba.home.family.contract.ContractManagementActivity

class CancelDefaultClickHandler(
    private val position: Int,
    private val binding: SlotHolder,
    private val adapter: ContractSelectorAdapter
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // A null view or any other host context does nothing, and the cast to
        // ContractManagementActivity below relies on this check.
        if (view?.context is ContractManagementActivity) {
            XBBaseDialogFragment.showAllowingStateLoss(
                ChatLauncher.createConfirmDialog(
                    (binding.a as ConstraintLayout).resources.getString(R.string.activity_contract_search_cancel_default_state)
                ).apply {
                    confirmListener = CancelDefaultContractAction(adapter, position)
                }, (view.context as ContractManagementActivity).supportFragmentManager, ConfirmDialogFragment::class.java.simpleName
            )
        }
    }
}
