package concurrency

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the tasks it is given on at most permits threads at a time. */
class Limiter(val permits: Int) : Executor {
    private val pool: ExecutorService = Executors.newFixedThreadPool(permits)

    override fun execute(command: Runnable) {
        pool.execute(command)
    }
}
