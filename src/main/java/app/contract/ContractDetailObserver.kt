/*
 * Receives the loaded contract detail, shows changeToastMessage when it is present, stores the
 * detail in knowStatus, and enables btnSend only once sendStatus is also set.
 */
package app.contract

import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.garlerix.model.FamilyModel
import app.util.toast.CommonUtils

/**
 * 合约详情加载完成：有变更提示时 toast，并更新 knowStatus。
 */
class ContractDetailObserver(
    private val activity: ContractVerifySendActivity,
) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        val detail = ignored as FamilyModel.ContractDetail
        val toastMsg = detail.changeToastMessage
        if (!toastMsg.isNullOrEmpty()) {
            // 有变更提示语时给个 toast
            CommonUtils.showCommonToast(detail.changeToastMessage!!)
        }
        activity.knowStatus.value = detail
        val status = activity.knowStatus.value
        if (status != null) {
            // VerifySendCallback's list branch does the mirror check, so the button turns on
            // whichever of the two results arrives last.
            activity.binding.value.btnSend.isEnabled = activity.sendStatus.value != null
        }
    }
}
