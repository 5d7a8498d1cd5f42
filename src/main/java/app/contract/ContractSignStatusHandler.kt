/*
 * Receives contract sign details. It hides the loading view, stores the detail and accountId on
 * the activity, and picks a status view from the sign status. For some statuses, whether the
 * broadcaster sent the request also affects the choice.
 */
package app.contract

import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.garlerix.model.FamilyModel

class ContractSignStatusHandler(
    private val activity: ContractOperationOfRequestActivity
) : (FamilyModel.ContractSignDetail) -> Unit {

    override fun invoke(detail: FamilyModel.ContractSignDetail) {
        // 处理合同签名详情回调：根据签名状态更新 UI 视图
        activity.hideLoadingView()
        activity.contractSignDetail = detail
        // A null accountId is stored as an empty string.
        activity.reasonText = detail.accountId ?: ""
        // AUDIT gives 4 if the broadcaster sent the request and 2 otherwise. EXTENSION_RECALL
        // gives 5 or 3 the same way. EXTENSION gives 1. UNKNOWN, AGREE, REFUSE and SIGN_RECALLED
        // all give 6. Any other status leaves the view unchanged.
        when (detail.status) {
            FamilyModel.ContractSignStatus.AUDIT -> if (detail.wasBroadCasterSend) {
                activity.updateStatusView(4)
            }else {
                activity.updateStatusView(2)
            }
            FamilyModel.ContractSignStatus.EXTENSION_RECALL -> if (detail.wasBroadCasterSend) {
                activity.updateStatusView(5)
            }else {
                activity.updateStatusView(3)
            }
            FamilyModel.ContractSignStatus.EXTENSION -> {
                activity.updateStatusView(1)
            }
            FamilyModel.ContractSignStatus.UNKNOWN -> {
                activity.updateStatusView(6)
            }
            FamilyModel.ContractSignStatus.AGREE -> {
                activity.updateStatusView(6)
            }
            FamilyModel.ContractSignStatus.REFUSE -> {
                activity.updateStatusView(6)
            }
            FamilyModel.ContractSignStatus.SIGN_RECALLED -> {
                activity.updateStatusView(6)
            }
            else -> {
            }
        }
    }
}
