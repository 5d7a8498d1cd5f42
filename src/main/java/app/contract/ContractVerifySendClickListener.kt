/*
 * Opens contract verification for this detail's contract id through ChatLauncher, with false as
 * the third argument. The clicked view is not used.
 */
package app.contract

import android.view.View
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.garlerix.model.FamilyModel
import app.chat.ChatLauncher

class ContractVerifySendClickListener(
    private val activity: ContractDetailActivity,
    private val contractDetail: FamilyModel.ContractDetail
) : (View?) -> Unit {

    override fun invoke(v: View?) {
        ChatLauncher.openContractVerify(
            activity,
            contractDetail.contractId,
            false
        )
    }
}
