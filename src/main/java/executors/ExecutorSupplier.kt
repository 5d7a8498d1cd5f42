/*
 * Acts as a factory function chosen by kind. Kind 0 builds DatabaseExecutors, kind 1 a new
 * single-thread executor, and any other kind a single-thread scheduled executor. Each invoke
 * creates a new object, and only lazy wrapping, as in DatabaseExecutors, caches one.
 */
package executors

import java.util.concurrent.Executors

class ExecutorSupplier(private val kind: Int) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                DatabaseExecutors()
            }
            1 -> {
                Executors.newSingleThreadExecutor()
            }
            else -> {
                Executors.newSingleThreadScheduledExecutor()
            }
        }

    companion object {
        @JvmField val DATABASE = ExecutorSupplier(0)
        @JvmField val SINGLE_THREAD = ExecutorSupplier(1)
        /**
         * Kind 2 falls into the else branch and yields a scheduled executor.
         */
        @JvmField val SCHEDULED = ExecutorSupplier(2)
    }
}
