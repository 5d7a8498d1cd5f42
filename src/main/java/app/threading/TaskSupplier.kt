/*
 * Supplies a new object on each invoke, chosen by kind. Kind 0 gives a thread pool with 3 core and
 * 8 maximum threads, a 10-second idle timeout and a queue of 100. Any other kind gives a
 * main-looper Handler.
 */
package app.threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

class TaskSupplier(arity: Int, val kind: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> ThreadPoolExecutor(3, 8, 10L, TimeUnit.SECONDS, LinkedBlockingQueue(100))
        else -> Handler(Looper.getMainLooper())
    }

    companion object {
        @JvmField val executor: TaskSupplier = TaskSupplier(0, 0)
        @JvmField val mainHandler: TaskSupplier = TaskSupplier(0, 1)
    }
}
