package hooks

/** Something told to shut down, and asked whether it is on. */
interface ShutdownHook {
    fun shutdown()
    fun isEnabled(): Boolean
}
