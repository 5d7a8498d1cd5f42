/*
 * Result callback for gameTerminated in GameRoomActionSwitch; it passes the message and success
 * flag to showResultToast.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

internal object ResultToastRef9 : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        CommonUtils.showResultToast(message, success)
    }
}
