package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's shared thread pools: one thread for disk work, one per processor for computing, and a
 * scheduler made on first use.
 */
object ExecutorPools {
    val diskIO: ExecutorService = ExecutorSupplier.SINGLE_THREAD() as ExecutorService
    val computeIO: ExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
    val scheduled: Lazy<Any> = lazy(ExecutorSupplier.SCHEDULED)
}
