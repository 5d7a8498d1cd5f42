/*
 * One shared String callback that discards every message it receives.
 */
package channel

internal class IgnoreStringConsumer private constructor() : (String) -> Unit {

    override fun invoke(message: String) {}

    companion object {
        val instance = IgnoreStringConsumer()
    }
}
