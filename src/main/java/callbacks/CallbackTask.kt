package callbacks

import app.room.dialog.MusicDownloadManager
import scan.LocalScanCallback

/**
 * A main-thread job picked by kind. Kind 8: the phone's music scan has ended (app.tasks.TaskRunnable
 * kind 12 posts it after every song), so the manager is told once more, without the 500 ms limit.
 */
class CallbackTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> ((target as LocalScanCallback).manager as MusicDownloadManager).dispatchCallback(194, true)
        }
    }
}
