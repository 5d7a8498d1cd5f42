/*
 * Holds a worker thread pool and a main-thread handler, each built lazily on first use. submit
 * hands a task to the pool; the pool is created on the first call and must be a
 * ThreadPoolExecutor, or the cast fails.
 */
package app.threading;


import java.util.concurrent.ThreadPoolExecutor;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ThreadPools {

    public static final Lazy workerPool = LazyKt.lazy(TaskSupplier.executor);
    public static final Lazy mainHandler = LazyKt.lazy(TaskSupplier.mainHandler);

    public static void submit(tasks.EnumEntriesFactory task) {
        final ThreadPoolExecutor executor = (ThreadPoolExecutor) workerPool.getValue();
        executor.execute(new DeferredTask(task, 0));
    }

}
