/*
 * Base class for log senders. Each subclass gets a LogConfig, an application Context fetched on
 * demand, and map-to-JSON helpers: compact output through the shared GsonHolder instance, or
 * pretty-printed output through its own Gson built lazily.
 */
package app.log

import android.content.Context
import app.json2.GsonHolder
import views.ViewFinder
import com.google.gson.Gson
import com.google.gson.GsonBuilder

abstract class LogBase(val logConfig: LogConfig) {

    /**
     * Fetched anew from ViewFinder on each access rather than stored.
     */
    val context: Context
        get() = ViewFinder.appContext().applicationContext

    /** Sends one event: its page, its name, the common fields and the event's own parameters. */
    abstract fun addLog(
        pageName: String,
        eventName: String,
        commonParams: Map<String, String>,
        eventParams: Map<String, Any>?
    )

    val gsonPrint: Gson by lazy {
        GsonBuilder().setPrettyPrinting().create()
    }

    internal fun Map<*, *>?.toJson(): String {
        // Null and empty maps both give "" without calling Gson.
        if (this.isNullOrEmpty()) {
            return ""
        }
        return try {
            GsonHolder.gson.value.toJson(this)
        } catch (e: Exception) {
            // A serialization Exception is printed and turned into "" by the elvis below, so it
            // does not reach the caller.
            e.printStackTrace()
            null
        } ?: ""
    }
}
