/*
 * Click listener for the two buttons of the quick input editor, chosen by type. Type 0 is back,
 * which asks for confirmation only while edits are pending. Any other type sends every recorded
 * edit through the private chat model and runs EditChatQuickInputCallback type 1 after the save.
 */
package app.chat2

import android.view.View
import app.boba.callbacks.UiActionLambda
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.garlerix.model.Models

class EditChatQuickInputClickListener(private val activity: EditChatQuickInputActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> activity.apply {
                //提交按钮可点击说明有未保存的修改
                if (binding.title.isEnabled) {
                    //显示取消弹窗
                    showExitConfirmDialog()
                } else {
                    finish()
                }
            }
            else -> activity.apply {
                // A copy is sent, so later changes to inputItems do not alter the list handed to
                // the request.
                val list = inputItems.toList()
                val callback = EditChatQuickInputCallback(
                    this,
                    1
                )
                Models.privateChatModel.setQuickInput(list, UiActionLambda(callback, 25).asUnitCallback(), StringLoggerAction.logString)
            }
        }

    }
}
