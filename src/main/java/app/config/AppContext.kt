package app.config

import com.aldavia.boba.app.App

object AppContext {

    /**
     * Read once, on the first appKey access, so app must be set before then.
     */
    private val appKeyLazy = lazy(LazyValueSupplier.appKeySupplier)
    lateinit var app: App
    var pendingMessage = ""
    val isFizzApp get() = applicationId == "com.belvabex.fizz"
    lateinit var applicationId: String
    val appKey: String get() = appKeyLazy.value as String
    var counter = 0
}
