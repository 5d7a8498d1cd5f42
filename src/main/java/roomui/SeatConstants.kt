package roomui

import app.util.toast.CommonUtils

/**
 * Result callbacks the room passes to the channel model: a failure shows its message.
 */
object SeatConstants {
    @JvmField
    val sendMessageCallback: (Boolean, String) -> Unit = { success, message ->
        if (!success && message.isNotEmpty()) CommonUtils.showToast(message)
    }

    @JvmField
    val joinSeatCallback: (Boolean, String?) -> Unit = { success, message ->
        if (!success && !message.isNullOrEmpty()) CommonUtils.showToast(message)
    }
}
