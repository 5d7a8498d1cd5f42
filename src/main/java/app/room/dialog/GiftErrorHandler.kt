/*
 * Handles a failed gift send. When the result code says diamonds are insufficient, it asks the
 * gift dialog to show its balance prompt; otherwise it toasts the server message. Mode 0 and the
 * else branch run the same check and the same two actions, so the two shared instances in the
 * companion behave alike.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.ResultCode
import app.util.toast.CommonUtils

/**
 * 送礼失败回调：钻石不足时交给礼物弹窗处理，否则提示错误信息
 */
internal class GiftErrorHandler(private val mode: Int) : (PelmeRelDialog, ResultCode, String) -> Unit {

    /**
     * These are shared, stateless instances, so callers can reuse them instead of allocating a new
     * handler per send.
     */
    companion object {
        val DIAMOND_ERROR_HANDLER = GiftErrorHandler(0)
        val MESSAGE_ERROR_HANDLER = GiftErrorHandler(1)
    }

    override fun invoke(dialog: PelmeRelDialog, resultCode: ResultCode, message: String) {
        when (mode) {
            0 -> {
                // 钻石不足处理
                if (resultCode == ResultCode.ERROR_DIAMOND_IS_NOT_ENOUGH) {
                    dialog.showBalanceInsufficientDialog()
                } else {
                    CommonUtils.showCommonToast(message)
                }
            }

            else -> {
                if (resultCode == ResultCode.ERROR_DIAMOND_IS_NOT_ENOUGH) {
                    dialog.showBalanceInsufficientDialog()
                } else {
                    CommonUtils.showCommonToast(message)
                }
            }
        }
    }
}
