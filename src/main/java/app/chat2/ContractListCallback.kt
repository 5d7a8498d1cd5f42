/*
 * Runs when the contract list request returns. It re-enables the tapped view and records the
 * dialog's user as the invited user in the family model. It then opens contract selection and
 * closes the dialog.
 */
package app.chat2

import android.content.Intent
import android.view.View
import app.contract.ContractNavigator
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import com.garlerix.model.Models

class ContractListCallback(private val view: View?) : (UserDetailSettingDialog, List<*>?) -> Unit {
    override fun invoke(detail: UserDetailSettingDialog, contractList: List<*>?) = with(detail) {
        // The qualified this reaches this callback's own view, not a member of the dialog inside
        // with.
        this@ContractListCallback.view?.isClickable = true
        Models.familyModel.invitedUserIdOfContract = detail.userInfo
        if (contractList.isNullOrEmpty()) {
            // With no contracts, selection starts through the navigator; otherwise
            // ContractManagementActivity opens in select mode for a result with request code 1.
            ContractNavigator.startSelectMode(requireContext(), true)
        } else {
            requireActivity().startActivityForResult(
            Intent(requireActivity(), ContractManagementActivity::class.java).apply {
                putExtra("IS_SELECT_MODE", true)
            }, 1)
        }
        dismiss()
    }
}
