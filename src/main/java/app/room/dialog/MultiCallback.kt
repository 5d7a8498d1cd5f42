/*
 * Bundles several small two-argument callbacks into one class and picks each one's behaviour by
 * kind. Shared instances are exposed as companion fields. Kinds 0, 3 and any unlisted kind do
 * nothing and return Unit. Kind 1 shows a bordered center toast. Kind 2 maps its second argument
 * to 1 or 3. Kinds 4 and 5 toast a message and dismiss a user-info dialog.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.garlerix.model.ChannelModel
import app.core.AppNavigator
import app.util.toast.CommonUtils

class MultiCallback(val kind: Int) : (Any?, Any?) -> Any {

    override operator fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> Unit
        1 -> {
            // The second argument must be a String, or the cast throws.
            CommonUtils.showCenterToastWithBorder(
                6,
                p2 as String,
                null
            )
            Unit
        }
        // Example: a ChannelModel.RoomMode value gives 1; null or any other value gives 3.
        2 -> if (p2 is ChannelModel.RoomMode) 1 else 3
        3 -> {}
        4 -> {
            // The first argument must be the matching dialog type; kind 5 needs
            // UserInfoCardDialogNew instead.
            val dialog = p1 as UserInfoCardDialog
            val message = p2 as String
            AppNavigator.showToast(message)
            dialog.dismissAllowingStateLoss()
        }
        5 -> {
            val dialog = p1 as UserInfoCardDialogNew
            val message = p2 as String
            AppNavigator.showToast(message)
            dialog.dismissAllowingStateLoss()
        }
        else -> Unit
    }

    companion object {

        @JvmField
        val booleanMessage: MultiCallback = MultiCallback(0)
        @JvmField
        val resultMessage: MultiCallback = MultiCallback(1)
        @JvmField
        val viewDataMode: MultiCallback = MultiCallback(2)
        @JvmField
        val booleanNoop: MultiCallback = MultiCallback(3)
        @JvmField
        val userInfoDismiss: MultiCallback = MultiCallback(4)
        @JvmField
        val userInfoNewDismiss: MultiCallback = MultiCallback(5)
        /**
         * Kind 6 has no branch of its own, so it takes the else path and returns Unit.
         */
        @JvmField
        val defaultBooleanNoop: MultiCallback = MultiCallback(6)
    }
}
