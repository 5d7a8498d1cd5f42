/*
 * Writes a reset quick input back into the edit screen. It overwrites the content of the adapter
 * item at position and redraws the list. It then appends an EditQuickInput entry to
 * activity.inputItems and posts an event on the allow_submit channel.
 */
package app.chat2

import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.garlerix.model.EditQuickInput
import com.garlerix.model.Models
import com.garlerix.model.QuickInput

class QuickInputUpdater(
    private val activity: EditChatQuickInputActivity,
    private val position: Int
) : (QuickInput) -> Unit {

    /**
     * With no logged-in user, the id stored is the text "null", because Kotlin's toString() on a
     * null receiver returns that.
     */
    override fun invoke(quickInput: QuickInput) {
        // 更新 adapter 中的 item
        activity.editQuickInputAdapter.apply {
            // position must be a valid index into items, or this throws before anything is
            // appended or posted.
            items[position].content = quickInput.content
            notifyDataSetChanged()
        }

        // 添加到 inputItems 列表
        activity.inputItems.add(
            EditQuickInput(
                quickInput.id,
                quickInput.content,
                Models.userModel.loggedUser?.userId.toString()
            )
        )

        // 发送允许提交事件
        LiveEventBus.get<Any>("allow_submit").post("")
    }
}
