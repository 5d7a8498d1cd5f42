/*
 * Handles the delete button on the detail screen with a confirm dialog. The dialog's title depends
 * on whether the contract is the default one. In both cases the message is contract_delete_tips
 * filled with the contract name. Confirming runs ContractDeleteConfirmAction for a default
 * contract and ContractDeleteSecondAction otherwise. Both send the same deleteContract request
 * with RemoveContractCallback.
 */
package app.contract

import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.ConfirmDialogFragment
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.garlerix.model.FamilyModel
import app.chat.ChatLauncher

class ContractDeleteClickListener(
    private val activity: ContractDetailActivity,
    private val contractDetail: FamilyModel.ContractDetail
) : (View?) -> Unit {

    override fun invoke(v: View?) {
        val dialog: ConfirmDialogFragment
        // 默认合同使用单独的提示标题
        if (contractDetail.isDefault) {
            dialog = ChatLauncher.createConfirmDialog(
                activity.resources.getString(R.string.activity_contract_details_tips),
                activity.getString(R.string.contract_delete_tips, contractDetail.contractName)
            )
            dialog.confirmListener = ContractDeleteConfirmAction(activity, contractDetail)
            XBBaseDialogFragment.showAllowingStateLoss(dialog, activity.supportFragmentManager, "ConfirmDialogFragment")
            // This return stops a default contract from also getting the second, non-default
            // dialog.
            return
        }

        // 普通合同弹出确认弹窗
        dialog = ChatLauncher.createConfirmDialog(
            activity.resources.getString(R.string.activity_contract_details_cancel_tips),
            activity.getString(R.string.contract_delete_tips, contractDetail.contractName)
        )
        dialog.confirmListener = ContractDeleteSecondAction(activity, contractDetail)
        XBBaseDialogFragment.showAllowingStateLoss(dialog, activity.supportFragmentManager, "ConfirmDialogFragment")
    }
}
