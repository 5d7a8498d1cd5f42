/*
 * Int callback that ignores every value it receives.
 */
package app.room.dialog

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(value: Int) { /* no-op */ }
}
