/*
 * Holds one gift dialog and reacts to a successful send on it. It toasts success when a target
 * user is set, refreshes the diamond count, and shows a pendant dialog when the result includes
 * both pendant fields. It also refreshes the wallet in the user view model and reloads the
 * backpack gift list, so counts of spent backpack gifts update.
 */
package app.room.dialog

import android.text.TextUtils
import app.data.AppUtil
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import app.room2.PendantObtainDialog
import app.util.toast.CommonUtils

/**
 * 礼物发送结果处理类
 * 用于处理礼物发送成功后的回调逻辑
 */
internal class GiftSentHandler(private val dialog: PelmeRelDialog) : Function1<ChannelModel.SendGiftResult, Unit> {
    /**
     * The backpack reload asks for page 1 with a page size of 1000, which fetches the backpack in
     * one request. The dialog is passed to both the page callback and the error handler.
     */
    override fun invoke(result: ChannelModel.SendGiftResult) {
        // Despite its name, this local is the gift dialog itself; the Android context is read from
        // it further down.
        val context = dialog

        // 显示礼物赠送成功提示
        if (!TextUtils.isEmpty(context.targetUserId)) {
            CommonUtils.showCommonToast(AppUtil.app()!!.applicationContext.resources.getString(R.string.toast_gift_give_success))
        }

        // 刷新钻石余额显示
        context.updateDiamondCount()

        // 处理获得挂件的情况
        if (result.pendantName != null && result.pendantIconUrl != null) {
            val dialogContext = context.context
            // When the dialog has no context, the pendant popup is skipped and the rest of the
            // steps still run.
            if (dialogContext != null) {
                val pendantTitle = dialogContext.getString(R.string.obtain_pendant_content, result.pendantName)
                val pendantDialog = PendantObtainDialog(dialogContext, pendantTitle, result.pendantIconUrl!!)
                pendantDialog.show()
            }
        }

        // 更新钻石ViewModel中的钱包数据
        context.userViewModel.refreshWallet()

        // 重新加载背包礼物列表
        Models.userModel.loadBackpackGifts(
            1,
            1000,
            GiftPageCallback(context),
            GiftDialogHandler(context, 0)
        )
    }
}
