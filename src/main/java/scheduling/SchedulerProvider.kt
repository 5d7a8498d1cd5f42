package scheduling

import rx.Scheduler
import rx.schedulers.Schedulers

/**
 * The background scheduler that requests subscribe on, under each name its callers use.
 */
object SchedulerProvider {
    fun get(): SchedulerProvider = this
    fun getInstance(): SchedulerProvider = this
    fun instance(): SchedulerProvider = this
    fun current(): SchedulerProvider = this
    fun io(): SchedulerProvider = this

    val io: Scheduler get() = Schedulers.io()
    val ioScheduler: Scheduler get() = Schedulers.io()
    val background: Scheduler get() = Schedulers.io()
    val backgroundScheduler: Scheduler get() = Schedulers.io()
    val scheduler: Scheduler get() = Schedulers.io()
}
