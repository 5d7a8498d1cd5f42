/*
 * Asks for confirmation before making a row the default contract. The title comes from the row
 * root's resources, the body formats contract_set_default_tips with the contract name, and
 * SetDefaultContractAction runs on confirm.
 */
package app.contract

import android.view.View
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.XBBaseDialogFragment
import app.chat.ChatLauncher
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import com.garlerix.model.FamilyModel

/**
 * 合约列表 → "设为默认" 菜单点击。
 * 弹确认框，确认后调用 Models.familyModel.setDefaultContract。
 */
class SetDefaultConfirmAction(
    private val position: Int,
    private val binding: SlotHolder,
    private val owner: ContractSelectorAdapter,
) : (Any?) -> Unit {

    override fun invoke(ignored: Any?) {
        val anchor = ignored as View?
        if (anchor == null || anchor.context !is ContractManagementActivity) return

        val title = (binding.a as ConstraintLayout)
            .resources
            .getString(R.string.activity_contract_search_set_default_tips)
        val body = anchor.context.getString(
            R.string.contract_set_default_tips,
            (owner.items[position] as FamilyModel.ContractListItem).contractName
        )

        val dialog = ChatLauncher.createConfirmDialog(title, body)
        // The action keeps only the position and re-reads owner.items when the user confirms.
        dialog.confirmListener = SetDefaultContractAction(owner, position)
        val host = anchor.context as ContractManagementActivity
        XBBaseDialogFragment.showAllowingStateLoss(
            dialog, host.supportFragmentManager, "ConfirmDialogFragment"
        )
    }
}
