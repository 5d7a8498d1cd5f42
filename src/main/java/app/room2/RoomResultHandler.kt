package app.room2

import app.context.AppContextHolder
import app.core.EventType
import app.util.toast.showCommonToast
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.ResultCode

/**
 * Handles `(result, message)` callbacks of [RoomActivity]. [kind] selects the body:
 * - `0` → `(Boolean, String)`: the old room was left, so [RoomActivity.showCreateRoomDialog] opens.
 * - `1`, `2` → `(ResultCode, String)`: joins with [EventType.Create] on success, otherwise
 *   exits with the message.
 * - `else` → `(ResultCode, String)`: joins with [EventType.Return] on success, otherwise
 *   dismisses the loading dialog, shows the message with a retry hint and finishes.
 */
class RoomResultHandler(
    private val activity: RoomActivity,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // These casts only check types. A wrong or null value throws.
                p1 as Boolean
                p2 as String
                activity.showCreateRoomDialog()
            }
            // Kinds 1 and 2 share one body.
            1, 2 -> {
                val code = p1 as ResultCode
                // A null message throws at the cast below, even on success.
                @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val tag = p2
                tag as String
                if (code == ResultCode.SUCCESS) {
                    activity.onJoinedRoom(EventType.Create)
                } else {
                    activity.exitRoom(tag)
                }
            }
            else -> {
                val code = p1 as ResultCode
                @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val tag = p2
                tag as String
                if (code == ResultCode.SUCCESS) {
                    activity.onJoinedRoom(EventType.Return)
                } else {
                    // The dismissal is posted to the UI thread before the activity finishes.
                    activity.runOnUiThread(RoomActionRunnable(activity, 0))
                    val applicationContext = AppContextHolder.getApp().applicationContext
                    val retryHint = applicationContext.resources.getString(R.string.boba_try_again)
                    // Message and retry hint are joined with a line break.
                    showCommonToast("$tag \n $retryHint")
                    activity.finish()
                }
            }
        }
    }
}
