/*
 * Handles a click on a contract row's delete control. A non-default contract is deleted at once
 * through the family model, and ContractDeleteResultCallback gets the item and the success text. A
 * default contract first needs a confirm dialog naming it, and the dialog's confirm action is
 * ContractDeleteAction for the same adapter position.
 */
package app.contract

import android.view.View
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.XBBaseDialogFragment
import app.chat.ChatLauncher
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractSearchActivity
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class ContractDeleteClickHandler(
    private val binding: SlotHolder,
    private val adapter: ContractListAdapter,
    private val position: Int,
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        val name = (binding.a as ConstraintLayout).resources.getString(R.string.activity_contract_search_delete_success)
        val contract = adapter.contracts[position] as FamilyModel.ContractListItem
        // Only a default contract gets the confirmation step; every other contract skips the
        // dialog.
        if (!contract.isDefault) {
            val item = adapter.contracts[position] as FamilyModel.ContractListItem
            Models.familyModel.deleteContract(
                item.contractId,
                ContractDeleteResultCallback(adapter, name, item),
            )
            return
        }
        // The dialog is shown through the search activity's fragment manager, so a click with no
        // view or from any other context does nothing.
        if (view == null || view.context !is ContractSearchActivity) {
            return
        }
        val title = (binding.a as ConstraintLayout).resources.getString(R.string.activity_contract_search_set_default_delete)
        // The tips text puts the contract's name into the contract_delete_tips string.
        val tips = view.context.getString(
            R.string.contract_delete_tips,
            (adapter.contracts[position] as FamilyModel.ContractListItem).contractName,
        )
        val dialog = ChatLauncher.createConfirmDialog(title, tips)
        dialog.confirmListener = ContractDeleteAction(adapter, position, name)
        XBBaseDialogFragment.showAllowingStateLoss(
            dialog,
            (view.context as ContractSearchActivity).supportFragmentManager,
            "ConfirmDialogFragment",
        )
    }
}
