package scheduling

import rx.Scheduler
import rx.schedulers.Schedulers

/**
 * The scheduler the server calls subscribe on: RxJava's io pool.
 */
object SchedulerProvider {
    val io: Scheduler get() = Schedulers.io()

    fun getInstance(): SchedulerProvider = this
}
