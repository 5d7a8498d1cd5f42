/*
 * Three callbacks for ContractVerifySendActivity, chosen by kind: a string error, the send click,
 * and the list result that fills sendStatus. The send button depends on two results. This file
 * sets sendStatus and enables btnSend if knowStatus exists, while ContractDetailObserver does the
 * reverse.
 */
package app.contract

import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import app.chat.ChatLauncher
import app.adapter.ContractVerifyBinding
import app.core.DeferredRoomAction
import app.util.toast.CommonUtils
import com.garlerix.model.FamilyModel

/**
 * 验证合约：
 * - 字符串回调：hideProgress + toast
 * - 点击"发送验证"：校验输入后弹确认框 → 发送
 * - 列表回调：hideProgress + 更新 sendStatus
 */
class VerifySendCallback(
    private val activity: ContractVerifySendActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        ignored.run {
            when (kind) {
                0 -> {
                    // Kind 0 expects a String argument; any other type makes the cast throw.
                    this as String
                    activity.hideProgress()
                    CommonUtils.showCommonToast(this)
                    return
                }
                1 -> {
                    val verifyMsg =
                        (activity.binding.value as ContractVerifyBinding).inputField.text.toString()
                    // Checks run in order and stop at the first failure: empty input, then empty
                    // invitedUserId, then missing contract data.
                    if (verifyMsg.isEmpty()) {
                        CommonUtils.showCommonToast(
                            activity.getString(R.string.contract_verify_activity_enter_id)
                        )
                        return
                    }
                    if (activity.invitedUserId.isNullOrEmpty()) {
                        CommonUtils.showCommonToast(
                            activity.getString(R.string.enter_group)
                        )
                        return
                    }

                    // Both values come from the detail stored by ContractDetailObserver. A
                    // non-detail or null knowStatus gives null through the safe cast and falls
                    // through to the retry toast.
                    val contractId = (activity.knowStatus.value as? FamilyModel.ContractDetail)?.contractId
                    val upDateTime = (activity.knowStatus.value as? FamilyModel.ContractDetail)?.contractUpDateTime
                    if (contractId != null && upDateTime != null) {
                        // The typed message, contract id and update time are handed to
                        // DeferredRoomAction, which the dialog receives as its action.
                        ChatLauncher.showDialog(
                            activity.supportFragmentManager,
                            activity.getString(R.string.confirm_apply_invite),
                            null,
                            DeferredRoomAction(verifyMsg, activity, contractId, upDateTime),
                        )
                        return
                    }
                    CommonUtils.showCommonToast(
                        activity.getString(R.string.no_contract_data_retry)
                    )
                    return
                }
                else -> {
                    // Any kind other than 0 and 1 is treated as the list result.
                    this as List<Any>
                    activity.hideProgress()
                    activity.sendStatus.value = this
                    activity.binding.value.btnSend.isEnabled = activity.knowStatus.value != null
                    return
                }
            }
        }
    }
}
