/*
 * Collects the shared disk, compute and scheduled pools from ExecutorPools, plus a new Limiter
 * allowing 2, into one holder. It first calls DatabaseProxy.getInstance(). The companion creates
 * the holder lazily through ExecutorSupplier.DATABASE; the default lazy mode is synchronized, so
 * only one DatabaseExecutors is built.
 */
package executors

import concurrency.Limiter
import database.DatabaseProxy
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

class DatabaseExecutors {
    val diskExecutor: ExecutorService
    val limiter: Limiter
    val computeExecutor: ExecutorService
    val scheduledExecutor: ScheduledExecutorService

    init {
        DatabaseProxy.getInstance()
        val diskIO = ExecutorPools.diskIO
        val mainLimiter = Limiter(2)
        val computeIO = ExecutorPools.computeIO
        // Throws ClassCastException if the pool's value is not a ScheduledExecutorService.
        val scheduled = ExecutorPools.scheduled.value as ScheduledExecutorService
        diskExecutor = diskIO
        limiter = mainLimiter
        computeExecutor = computeIO
        scheduledExecutor = scheduled
    }

    companion object {
        @JvmField val instance: Lazy<Any> = lazy(ExecutorSupplier.DATABASE)
    }
}
