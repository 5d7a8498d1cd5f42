package app.context

import android.content.Context
import app.config.AppContext
import com.aldavia.boba.app.App
import org.greenrobot.eventbus.EventBus
import tv.danmaku.android.log.BLog

/**
 * The application and its context, and small shared steps: unregistering a cleared subscriber
 * from the event bus, rethrowing a coroutine's failed result, logging a swallowed error.
 */
object AppContextHolder {

    @JvmStatic
    val appContext: Context get() = AppContext.app

    /** The application, or null before it has been created. */
    val appInstance: App?
        get() = try {
            AppContext.app
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    @JvmStatic
    fun getApp(): App = AppContext.app

    /** Unregisters [subscriber] from the default event bus when it is registered there. */
    @JvmStatic
    fun release(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }

    /**
     * A coroutine step's incoming result: when it is a failure (the standard library's
     * Result.Failure box), its exception is thrown.
     */
    @JvmStatic
    fun checkResult(result: Any?) {
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }

    @JvmStatic
    fun logError(error: Throwable) {
        BLog.w("AppContextHolder", error.message, error)
    }
}
