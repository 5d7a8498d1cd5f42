/*
 * Handles the delete action on a contract row by building a confirm dialog whose title depends on
 * the row's isDefault flag. The body uses contract_delete_tips with the contract name in both
 * cases. The confirm listener is DeleteContractAction for default rows and CancelContractAction
 * otherwise, and each re-reads owner.items at the same position when the user confirms. The dialog
 * is shown on the host activity's supportFragmentManager under the ConfirmDialogFragment tag.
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
 * 合约列表项的删除操作。
 * 根据 isDefault 区分两种情况：
 *   - 默认合约：弹"删除默认合约"确认框
 *   - 非默认合约：弹"收回此合约"确认框
 */
class ContractItemClickHandler(
    private val position: Int,
    private val binding: SlotHolder,
    private val owner: ContractSelectorAdapter,
) : (Any?) -> Unit {

    /**
     * The click argument is the tapped View. When it is null, or its context is not a
     * ContractManagementActivity, nothing happens in either branch, because the host supplies the
     * fragment manager.
     */
    override fun invoke(p0: Any?) {
        val anchor = p0 as View?
        val isCurrentDefault = (owner.items[position] as FamilyModel.ContractListItem).isDefault
        if (isCurrentDefault) {
            // 默认合约：走"删除默认合约"流程
            if (anchor != null && anchor.context is ContractManagementActivity) {
                // The title comes from the row root's resources, and the body comes from the
                // anchor's context with contractName as the format argument.
                val title = (binding.a as ConstraintLayout)
                    .resources.getString(R.string.activity_contract_search_set_default_delete)
                val body = anchor.context.getString(
                    R.string.contract_delete_tips,
                    (owner.items[position] as FamilyModel.ContractListItem).contractName
                )
                val dialog = ChatLauncher.createConfirmDialog(title, body)
                dialog.confirmListener = DeleteContractAction(owner, position)
                val host = anchor.context as ContractManagementActivity
                XBBaseDialogFragment.showAllowingStateLoss(
                    dialog, host.supportFragmentManager, "ConfirmDialogFragment"
                )
            }
        } else {
            // 非默认：走"收回此合约"流程
            if (anchor != null && anchor.context is ContractManagementActivity) {
                val title = (binding.a as ConstraintLayout)
                    .resources.getString(R.string.activity_contract_details_cancel_tips)
                val body = anchor.context.getString(
                    R.string.contract_delete_tips,
                    (owner.items[position] as FamilyModel.ContractListItem).contractName
                )
                val dialog = ChatLauncher.createConfirmDialog(title, body)
                dialog.confirmListener = CancelContractAction(owner, position)
                val host = anchor.context as ContractManagementActivity
                XBBaseDialogFragment.showAllowingStateLoss(
                    dialog, host.supportFragmentManager, "ConfirmDialogFragment"
                )
            }
        }
    }
}
