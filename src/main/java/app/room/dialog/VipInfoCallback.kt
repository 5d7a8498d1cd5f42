/*
 * When VIP info arrives, it reads the room VIP state from Models.channelModel instead of the
 * passed value. It shows the gift overlay unless isvip is 1, redraws the gifts and updates the
 * tabs.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class VipInfoCallback(
    val dialog: PelmeRelDialog,
) : (UserModel.RoomVipInfo) -> Unit {
    override fun invoke(vipInfo: UserModel.RoomVipInfo) {
        val roomVipInfo = Models.channelModel.roomVipInfo
        // A null roomVipInfo counts as not VIP.
        val isVip = roomVipInfo != null && roomVipInfo.isvip == 1
        this.dialog.vipGiftAdapter?.showOverlay = !isVip
        this.dialog.vipGiftAdapter?.notifyDataSetChanged()
        this.dialog.updateTabVisibility()
    }
}
