/*
 * Routes a Boolean to one of two actions: true runs onTrue only when it is non-null, and false
 * runs onFalse.
 */
package app.broadcaster.callbacks

class BoolDispatchAction(
    private val onTrue: (() -> Unit)?,
    private val onFalse: () -> Unit,
    // 两种 kind 的处理方式相同
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        if (isPositive) {
            onTrue?.invoke()
        } else {
            onFalse()
        }
    }
}
