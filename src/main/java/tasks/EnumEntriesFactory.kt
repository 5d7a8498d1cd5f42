package tasks

/**
 * A job in two steps, as ThreadPools.submit runs it: runInBackground on the worker pool, then
 * runOnMainThread on the main thread. The upload task fills in the two steps (doUpload, then
 * deliverResult).
 */
abstract class EnumEntriesFactory {
    open fun runInBackground() = doUpload()

    open fun runOnMainThread() = deliverResult()

    abstract fun doUpload()

    abstract fun deliverResult()
}
