package mainthread

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

/**
 * The scheduler the server calls observe on: Android's main thread. Service reaches it under
 * several names (instance.mainThread, MainThread, MainThread.scheduler …); all give the same one.
 */
class RxSchedulers private constructor() {
    val mainThread: MainThread get() = MainThread
    val mainThreadScheduler: Scheduler get() = MainThread
    val main: Scheduler get() = MainThread
    val callbackScheduler: Scheduler get() = MainThread

    /** The main-thread scheduler itself, also reachable as its own `scheduler`. */
    object MainThread : Scheduler() {
        val scheduler: Scheduler get() = this
        val instance: MainThread get() = this
        override fun createWorker(): Worker = AndroidSchedulers.mainThread().createWorker()
    }

    companion object {
        @JvmField
        val INSTANCE = RxSchedulers()
        val instance: RxSchedulers get() = INSTANCE
        val mainThread: MainThread get() = MainThread
    }
}
