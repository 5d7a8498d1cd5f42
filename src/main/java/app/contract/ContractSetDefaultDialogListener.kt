/*
 * Handles a click by showing a confirm dialog. Its title is the set-default tip, and its message
 * is contract_set_default_tips filled with the contract name at the given position. Confirming
 * runs ContractSetDefaultAction for that same adapter and position.
 */
package app.contract

import android.view.View
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractSearchActivity
import app.chat.ChatLauncher

class ContractSetDefaultDialogListener(
    private val holder: SlotHolder,
    private val adapter: ContractListAdapter,
    private val position: Int
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        // A null view or a context other than ContractSearchActivity shows nothing. The check also
        // makes the fragment-manager cast below succeed.
        if (view != null && view.context is ContractSearchActivity) {
            val dialog = ChatLauncher.createConfirmDialog(
                (holder.a as ConstraintLayout).resources.getString(R.string.activity_contract_search_set_default_tips),
                view.context.getString(
                    R.string.contract_set_default_tips,
                    adapter.contracts[position].contractName
                ),
            )
            dialog.confirmListener = ContractSetDefaultAction(adapter, position)
            XBBaseDialogFragment.showAllowingStateLoss(
                dialog,
                (view.context as ContractSearchActivity).supportFragmentManager,
                "ConfirmDialogFragment",
            )
        }
    }
}
