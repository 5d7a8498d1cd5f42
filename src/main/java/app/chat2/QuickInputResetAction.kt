/*
 * When run, asks the private chat model to reset the quick input with id inputId. The result goes
 * to a QuickInputUpdater bound to the same activity and list position.
 */
package app.chat2

import app.boba.callbacks.UiActionLambda
import app.priletec.MessageViewModel
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.garlerix.model.Models

class QuickInputResetAction(
    private val activity: EditChatQuickInputActivity,
    private val inputId: Int,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val callback = QuickInputUpdater(activity, position)
        val privateChatModel = Models.privateChatModel
        // UiActionLambda wraps the updater as the success callback, and
        // StringLoggerAction.logString is passed as the third argument.
        privateChatModel.resetQuickInput(inputId, UiActionLambda(callback, 24).asUnitCallback(), StringLoggerAction.logString)
    }
}
