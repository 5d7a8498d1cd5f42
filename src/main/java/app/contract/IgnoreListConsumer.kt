/*
 * Discards the list that requestAllContract delivers after VerifyResultHandler refreshes
 * contracts.
 */
package app.contract

/**
 * 忽略型消费者——requestAllContract 的列表回调占位。
 */
object IgnoreListConsumer : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        // 占位，无需处理
    }
}
