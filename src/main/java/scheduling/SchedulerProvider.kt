package scheduling

import rx.Scheduler
import rx.schedulers.Schedulers

/**
 * The scheduler the server calls subscribe on: RxJava's io pool. Service reaches it under several
 * names (getInstance().io, get().io, io().scheduler …); all give the same scheduler.
 */
object SchedulerProvider {
    val io: Scheduler get() = Schedulers.io()
    val ioScheduler: Scheduler get() = io
    val backgroundScheduler: Scheduler get() = io
    val background: Scheduler get() = io
    val scheduler: Scheduler get() = io

    fun getInstance(): SchedulerProvider = this
    fun get(): SchedulerProvider = this
    fun current(): SchedulerProvider = this
    fun instance(): SchedulerProvider = this
    fun io(): SchedulerProvider = this
}
