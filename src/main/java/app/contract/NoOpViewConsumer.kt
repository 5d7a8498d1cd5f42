package app.contract

/**
 * 空的点击消费者，不做任何处理。
 */
object NoOpViewConsumer : (Any?) -> Unit {
    /**
     * Accepts any argument, including null, and has no effect.
     */
    override fun invoke(p0: Any?) {
    }
}
