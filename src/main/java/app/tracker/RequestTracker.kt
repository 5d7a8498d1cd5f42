/*
 * Shows an update dialog when a network result reports success. The constructor sets type to 0 and
 * keeps the dialog manager in secondary and the state callback in primary; onResult casts them
 * back, so those slots must keep these types.
 */
package app.tracker

import callback.NetworkCallback
import callback.NetworkState
import app.dispatch.ActionRunnable



class RequestTracker : NetworkCallback {
    // Selects which role this instance plays; primary and secondary hold different objects per role
    val type: Int
    var paused: Boolean = false
    val primary: Any
    val secondary: Any

    constructor(runner: UpdateDialogManager, flag: Boolean, callback: NetworkState) {
        type = 0
        secondary = runner
        paused = flag
        primary = callback
    }

    /**
     * Null results and non-zero codes are ignored; code 0 opens the dialog with the manager's app
     * context, the paused flag and the callback.
     */
    override fun onResult(result: ActionRunnable?) {
        if (result != null && result.code == 0) {
            val runner = secondary as UpdateDialogManager
            val context = runner.appContext
            val callback = primary as NetworkState
            runner.showUpdateDialog(context, paused, callback)
        }
    }

    override fun toString(): String {
        return when (type) {
            // Type 4 reads primary as a set and appends its size and the paused flag.
            4 -> super.toString() + "{numRequests=" + (primary as Set<*>).size + ", isPaused=" + this.paused + "}"
            else -> super.toString()
        }
    }
}
