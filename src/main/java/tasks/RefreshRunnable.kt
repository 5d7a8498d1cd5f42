package tasks

import app.network2.ConnectivityReceiver

/**
 * A runnable whose [kind] picks the work on [owner]: 1 has the connectivity receiver's monitor read
 * the connection again.
 */
class RefreshRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (owner as ConnectivityReceiver).monitor.refresh()
        }
    }
}
