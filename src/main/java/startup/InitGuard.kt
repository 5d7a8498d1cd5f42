package startup

/** Set once the LINE sign-in's background start-up step has been started, so it starts only once. */
object InitGuard {
    @JvmField
    var started = false
}
