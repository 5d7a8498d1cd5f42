package app.room.tvcallbacks

import app.util.toast.CommonUtils

/**
 * Result callback for the room game's leaveSeat request; the toast helper decides from the success
 * flag whether the message shows.
 */
internal object SslConfirmListener : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, message: String?) {
        CommonUtils.showResultToast(message, success)
    }
}
