package mainthread

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

/**
 * The main-thread scheduler that request results are observed on, under each name its callers use.
 */
object RxSchedulers {
    object MainThread : Scheduler() {
        val instance: MainThread get() = this
        val scheduler: Scheduler get() = AndroidSchedulers.mainThread()
        override fun createWorker(): Worker = AndroidSchedulers.mainThread().createWorker()
    }

    val instance: RxSchedulers get() = this
    val INSTANCE: RxSchedulers get() = this
    val mainThread: MainThread get() = MainThread
    val main: Scheduler get() = AndroidSchedulers.mainThread()
    val mainThreadScheduler: Scheduler get() = AndroidSchedulers.mainThread()
    val callbackScheduler: Scheduler get() = AndroidSchedulers.mainThread()
}
