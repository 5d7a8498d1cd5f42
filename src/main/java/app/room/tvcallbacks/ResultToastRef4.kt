/*
 * Result callback for gameKickUser in GameRoomUserAction; it passes the message and success flag
 * to showResultToast.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

internal object ResultToastRef4 : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        CommonUtils.showResultToast(message, success)
    }
}
