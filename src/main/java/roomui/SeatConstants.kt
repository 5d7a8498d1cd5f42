package roomui

import androidx.fragment.app.DialogFragment

import app.util.toast.CommonUtils

/**
 * Result callbacks the room passes to the channel model: a failure shows its message.
 */
object SeatConstants {
    @JvmField
    val sendMessageCallback: (Boolean, String) -> Unit = { success, message ->
        if (!success && message.isNotEmpty()) CommonUtils.showCommonToast(message)
    }

    @JvmField
    val joinSeatCallback: (Boolean, String?) -> Unit = { success, message ->
        if (!success && !message.isNullOrEmpty()) CommonUtils.showCommonToast(message)
    }

    /** Result of adding a song to my music (the music box's hot rows): a failure shows its message. */
    @JvmField
    val ADD_MUSIC_CALLBACK: (Boolean, String?) -> Unit = { success, message ->
        if (!success && !message.isNullOrEmpty()) CommonUtils.showCommonToast(message)
    }

    /** Gap (dp) between the cells of the room's grid lists (mode select). */
    const val spacing = 8

    /** A user card could not load its user: the message is shown and the card closes. */
    @JvmField
    val onLoadError: (DialogFragment, String) -> Unit = { dialog, message ->
        CommonUtils.showCommonToast(message)
        dialog.dismiss()
    }
}
