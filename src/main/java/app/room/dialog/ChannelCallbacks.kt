package app.room.dialog

import app.util.toast.CommonUtils

/** Result callbacks of channel requests made from the room user card. */
object ChannelCallbacks {
    /** Leaving one's own seat: the toast helper decides from the success flag whether the message shows. */
    val leaveSeatCallback: (Boolean, String?) -> Unit = { success, message ->
        CommonUtils.showResultToast(message, success)
    }
}
