/*
 * A stateless singleton that runs after a gift send succeeds. It takes the gift dialog and the
 * send result on each call. It toasts success when a target user is set, refreshes the diamond
 * count, and shows a pendant-obtained dialog when the result carries a pendant. It then writes a
 * value into Persistent and re-binds the privilege card currently selected in the dialog's view
 * model.
 */
package app.room.dialog

import android.text.TextUtils
import app.data.AppUtil
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Persistent
import app.room2.PendantObtainDialog
import app.util.toast.CommonUtils

/**
 * 礼物发送结果处理类
 * 用于处理礼物发送后的结果回调，包括钻石余额刷新、挂件显示、记录选中的礼物等
 */
internal object GiftSendResultHandler : Function2<PelmeRelDialog, ChannelModel.SendGiftResult, Unit> {
    override fun invoke(dialog: PelmeRelDialog, result: ChannelModel.SendGiftResult) {
        // 发送礼物赠送成功提示
        if (!TextUtils.isEmpty(dialog.targetUserId)) {
            // The success toast appears only when the dialog has a non-empty target user id. If
            // the app instance is null, the !! throws.
            CommonUtils.showCommonToast(AppUtil.app()!!.applicationContext.resources.getString(R.string.toast_gift_give_success))
        }
        
        // 刷新钻石余额显示
        dialog.updateDiamondCount()
        
        // 处理礼物赠送成功后获得的挂件信息
        if (result.pendantName != null && result.pendantIconUrl != null) {
            // The pendant dialog needs both a name and an icon URL, plus a non-null context. If
            // the context is gone, the pendant is silently not shown.
            val context = dialog.context
            if (context != null) {
                val pendantTitle = context.getString(R.string.obtain_pendant_content, result.pendantName)
                val pendantDialog = PendantObtainDialog(context, pendantTitle, result.pendantIconUrl!!)
                pendantDialog.show()
            }
        }
        
        // 保存选中的礼物ID到持久化存储
        Persistent.selGiftIdInRoom = dialog.lastClickTimeMillis
        
        // If no card is selected, this step is skipped.
        dialog.giftViewModel.selectedCard.value?.let { dialog.bindPrivilegeCard(it) }
    }
}
