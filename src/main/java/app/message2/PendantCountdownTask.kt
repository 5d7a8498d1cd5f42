package app.message2

import android.os.Handler
import android.os.Looper
import app.dispatch.CallbackRunnable
import app.dispatch3.DispatchRunnable
import app.room2.PendantObtainDialog
import java.util.TimerTask

/**
 * Runs once a second on the dialog's Timer. Kind 1 counts the close button of a PendantObtainDialog
 * down from SECONDS, counted from when the dialog was made, and closes the dialog at zero.
 */
internal class PendantCountdownTask(private val dialog: PendantObtainDialog, private val kind: Int) : TimerTask() {
    override fun run() {
        if (kind != 1) return
        val handler = Handler(Looper.getMainLooper())
        val left = SECONDS - ((System.currentTimeMillis() - dialog.createdAt) / 1000).toInt()
        if (left > 0) {
            handler.post(CallbackRunnable(left, 3, dialog))
        } else {
            cancel()
            handler.post(DispatchRunnable(dialog, 20))
            handler.post { if (dialog.isShowing) dialog.dismiss() }
        }
    }

    companion object {
        const val SECONDS = 5
    }
}
