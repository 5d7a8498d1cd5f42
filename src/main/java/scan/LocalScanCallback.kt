package scan

/**
 * Hears the phone's music scan (app.tasks.TaskRunnable kind 12): each found song goes into
 * [manager]'s local list (DispatchTaskLambda kind 24), which is told at most every 500 ms, the time
 * of the last notice being [lastTimeMillis].
 */
class LocalScanCallback {
    var manager: Any? = null
    var lastTimeMillis = 0L
}
