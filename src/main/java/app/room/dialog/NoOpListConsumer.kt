/*
 * List callback that ignores every list passed to it.
 */
package app.room.dialog

object NoOpListConsumer : (List<*>) -> Unit {
    override fun invoke(list: List<*>) { /* no-op */ }
}
