/*
 * Callback that accepts a string and ignores it; ZERO and ONE are shared instances that differ
 * only in mode.
 */
package app.family2

/** 接收字符串参数的空回调（不做任何处理）。 */
internal class StringArgChecker(private val mode: Int) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (mode) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        val ZERO = StringArgChecker(0)
        val ONE = StringArgChecker(1)
    }
}
