/*
 * Click handler that opens a chat through ChatLauncher for a user on the order, passing its
 * nickname and avatar, with empty strings and false for the remaining arguments.
 */
package app.orderdetail

import android.view.View
import app.chat.ChatLauncher
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel

class OpenChatAction(
    private val activity: MyOrdersDetailActivity,
    private val detail: PlayWithModel.OrderDetail
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (detail.type != PlayWithModel.OrderType.UNKNOWN) {
            // CLIENT orders chat with targetId and SERVER orders with userId, e.g. a SERVER order
            // with userId "42" opens chat for "42". UNKNOWN orders do nothing.
            val userId = when (detail.type) {
                PlayWithModel.OrderType.CLIENT -> detail.targetId
                PlayWithModel.OrderType.SERVER -> detail.userId
                else -> ""
            }
            val nickName = detail.nickName
            val avatarUrl = detail.avatarUrl
            ChatLauncher.openChat(activity, userId, nickName, avatarUrl, "", "", "", "", false)
        }
    }
}
