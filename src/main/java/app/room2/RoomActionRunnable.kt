package app.room2

import androidx.lifecycle.Lifecycle
import app.payment.ui.LoadingDialog
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.Models

/**
 * [Runnable] posted on the UI thread of [RoomActivity]. [kind] selects the action:
 *
 * - `0` → dismisses and clears the loading dialog.
 * - `1` → while the activity is at least created and a current channel is set, re-ranks that
 *   channel and resets the current seat index.
 * - `else` → shows the loading dialog unless one is already set.
 */
class RoomActionRunnable(
    private val activity: RoomActivity,
    private val kind: Int,
) : Runnable {
    /**
     * Runs on the UI thread, so the dialog field is only read and written from one thread.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Safe call makes dismissing with no dialog a no-op. Clearing the field lets the
                // else branch show a fresh one.
                activity.loadingDialog?.dismiss()
                activity.loadingDialog = null
            }
            1 -> {
                // Ranking runs only while a channel id is present and the activity is at least
                // created.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && Models.channelModel.currentChannel?.channelId != null) {
                    Models.channelModel.rankLabel(RoomActivity.currentChannelInfo().channelId)
                    activity.currentIndex = -1
                }
            }
            else -> {
                // The null check stops a second dialog from stacking. Keeping the reference lets
                // kind 0 dismiss it.
                if (activity.loadingDialog == null) {
                    LoadingDialog(activity).also { activity.loadingDialog = it }.show()
                }
            }
        }
    }
}
