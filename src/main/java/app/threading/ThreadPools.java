package app.threading;

import android.support.v4.media.session.LazyFactory;

import java.util.concurrent.ThreadPoolExecutor;

import lazy.LazyValue;

public abstract class ThreadPools {

    public static final LazyValue workerPool = LazyFactory.create(TaskSupplier.executor);
    public static final LazyValue mainHandler = LazyFactory.create(TaskSupplier.mainHandler);

    /**
     * Queues the background step on the pool; DeferredTask posts the main-thread step afterward.
     */
    public static void submit(tasks.EnumEntriesFactory task) {
        final ThreadPoolExecutor executor = (ThreadPoolExecutor) workerPool.getValue();
        executor.execute(new DeferredTask(task, 0));
    }

}
