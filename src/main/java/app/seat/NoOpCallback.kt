/*
 * Gives callers a stateless callback, so they all share INSTANCE.
 */
package app.seat

/** 忽略结果的空回调 */
class NoOpCallback : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, msg: String) {}
    companion object {
        val INSTANCE = NoOpCallback()
    }
}
