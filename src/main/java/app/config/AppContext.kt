/*
 * Holds process-wide values: the App instance, the application id, a version counter and name, and
 * an app key read from manifest meta-data. The app and applicationId properties are lateinit, so
 * they must be assigned before any getter that reads them. Otherwise the access throws
 * UninitializedPropertyAccessException.
 */
package app.config

import com.aldavia.boba.app.App

object AppContext {

    /**
     * Resolved once, on the first appKey read, by LazyValueSupplier kind 0, so app must already be
     * set by then.
     */
    private val appKeyLazy = lazy(LazyValueSupplier.appKeySupplier)
    lateinit var app: App
    var pendingMessage = ""
    val isFizzApp get() = applicationId == "com.belvabex.fizz"
    lateinit var applicationId: String
    /**
     * The supplier returns Any, so the value is cast back to the String it builds.
     */
    val appKey: String get() = appKeyLazy.value as String
    var counter = 0

    // The version code (counter) and name (pendingMessage) and the app key, under each name the
    // request code reads them by.
    val versionCode: Int get() = counter
    val VERSION_CODE: Int get() = counter
    val versionsCode: Int get() = counter
    val appVersionCode: Int get() = counter
    val appVersion: String get() = pendingMessage
    val VERSION_NAME: String get() = pendingMessage
    val versionName: String get() = pendingMessage
    val appVersionName: String get() = pendingMessage
    val version: String get() = pendingMessage
    fun appKey(): String = appKey
    @JvmName("appKeyValue") fun getAppKey(): String = appKey
    fun isDebug(): Boolean = (app.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    fun isPrimaryBuild(): Boolean = !isFizzApp
}
