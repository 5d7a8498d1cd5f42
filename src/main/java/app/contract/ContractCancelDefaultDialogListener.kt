/*
 * Handles a click by showing a confirm dialog with the cancel-default text. Its confirm button is
 * wired to ContractCancelDefaultAction for the same adapter and position. That action calls the
 * model, and ContractCancelDefaultResultCallback then updates the list.
 */
package app.contract

import android.view.View
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import app.chat.ChatLauncher

class ContractCancelDefaultDialogListener(
    private val holder: SlotHolder,
    private val adapter: ContractListAdapter,
    private val position: Int
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        // A null view or any other context does nothing. The check also makes the later cast to
        // ContractManagementActivity succeed when the fragment manager is fetched.
        if (view != null && view.context is ContractManagementActivity) {
            val dialog = ChatLauncher.createConfirmDialog(
                (holder.a as ConstraintLayout).resources.getString(R.string.activity_contract_search_cancel_default_state)
            )
            dialog.confirmListener = ContractCancelDefaultAction(adapter, position)
            XBBaseDialogFragment.showAllowingStateLoss(
                dialog,
                (view.context as ContractManagementActivity).supportFragmentManager,
                "ConfirmDialogFragment",
            )
        }
    }
}
