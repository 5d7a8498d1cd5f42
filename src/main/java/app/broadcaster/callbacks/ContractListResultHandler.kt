/*
 * Navigates after a contract request, using the fragment and the returned list. An empty list
 * starts ContractNavigator's select mode; otherwise the contract management screen opens in select
 * mode.
 */
package app.broadcaster.callbacks

import android.content.Intent
import app.contract.ContractNavigator
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import com.garlerix.model.Models

object ContractListResultHandler : Function2<BroadCasterFragment, List<Any>, Unit> {
    override fun invoke(
        fragment: BroadCasterFragment,
        contractList: List<Any>,
    ) {
        // The flag is cleared on every result, before either branch navigates.
        Models.familyModel.invitedUserIdOfContract = null
        if (contractList.isEmpty()) {
            // 没有合约时
            ContractNavigator.startSelectMode(fragment.requireContext(), true)
        } else {
            // 已有合约时以选择模式打开合约管理页
            val activity = fragment.requireActivity()
            val intent = Intent(activity, ContractManagementActivity::class.java)
            intent.putExtra("IS_SELECT_MODE", true)
            // The screen is started from the activity with request code 1, so the result goes to
            // the activity's onActivityResult and not the fragment's.
            activity.startActivityForResult(intent, 1)
        }
    }
}
