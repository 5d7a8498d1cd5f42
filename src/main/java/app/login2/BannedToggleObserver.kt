/*
 * An observer callback that runs the shared DispatchTaskLambda whenever one of the dialog's flags
 * changes. Kind 0, kind 1 and all other kinds behave identically.
 */
package app.login2

import app.room.dialog.DispatchTaskLambda

class BannedToggleObserver(
    private val callback: DispatchTaskLambda,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any toggle change re-runs the shared update task
        when(kind) {
            0 -> {
                // The cast throws if the value is not a Boolean; otherwise the value is not used.
                p1 as Boolean
                callback()
            }
            1 -> {
                p1 as Boolean
                callback()
            }
            else -> {
                p1 as Boolean
                callback()
            }
        }
    }
}
