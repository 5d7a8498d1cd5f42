/*
 * Adapts a no-argument function to Runnable; every kind runs the target the same way and discards
 * its result.
 */
package app.config

class InvokeRunnable(private val target: Function0<Any>, private val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> target()
            1 -> target()
            else -> target()
        }
    }

}
