package app.dispatch

/**
 * A fetched result: its code (0 is success) and its data, such as the app update info the update
 * dialog reads.
 */
class ActionRunnable(@JvmField val code: Int, @JvmField val data: Any?) {
    // The data under the name the update button reads it
    val updateInfo: Any? get() = data
}
