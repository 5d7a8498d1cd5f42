/*
 * Failure callback for the verify-send screen, selected by kind. Every path hides the progress
 * indicator and toasts the message: kind 0 hides it before the toast, and other kinds hide it
 * after.
 */
package app.contract

import android.content.Intent
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.garlerix.model.Models
import com.garlerix.model.ResultCode
import app.util.toast.CommonUtils

/**
 * 请求失败回调：hideProgress 并用 CommonUtils 显示第二个 String 参数；
 * kind 为 0 且合约不存在时，刷新合约列表并关闭页面。
 */
class VerifyResultHandler(
    private val activity: ContractVerifySendActivity,
    private val kind: Int,
) : (ResultCode, String) -> Unit {
    override fun invoke(p1: ResultCode, msg: String) {
        when (kind) {
            0 -> {
                activity.hideProgress()
                when (p1) {
                    // A missing contract refreshes the full list, returns result code 2 with
                    // CONTRACT_INVALID set to true, and finishes the screen. The toast still shows
                    // afterwards.
                    ResultCode.ERROR_FAMILY_CONTRACT_NO_EXIST -> {
                        Models.familyModel.requestAllContract(
                            IgnoreListConsumer, AdminItemListener.listener1
                        )
                        val intent = Intent()
                        intent.putExtra("CONTRACT_INVALID", true)
                        activity.setResult(2, intent)
                        activity.finish()
                    }
                    else -> {
                        // 其他错误码只走下面的 toast
                    }
                }
                // Runs for every kind-0 error code, including the case that finishes the screen.
                CommonUtils.showCommonToast(msg)
            }
            else -> {
                CommonUtils.showCommonToast(msg)
                activity.hideProgress()
            }
        }
    }
}
