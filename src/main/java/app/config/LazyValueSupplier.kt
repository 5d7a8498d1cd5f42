/*
 * Supplies values for Kotlin lazy delegates. The shared appKeySupplier backs AppContext.appKey,
 * and handlerSupplier yields a Handler bound to the main looper.
 */
package app.config

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

// kind 0 reads the APP_KEY meta-data, any other kind creates a main-thread Handler
class LazyValueSupplier(kind: Int) : Function0<Any> {

    companion object {
        val appKeySupplier = LazyValueSupplier(kind = 0)
        val handlerSupplier = LazyValueSupplier(kind = 1)
    }

    private val propertyDelegate = kind
    override fun invoke(): Any {
        return when (propertyDelegate) {
            // The string template turns a missing APP_KEY entry into the text "null" rather than a
            // null value.
            0 -> "${
                AppContext.app.packageManager.getApplicationInfo(
                    AppContext.app.packageName,
                    PackageManager.GET_META_DATA
                ).metaData.getString("APP_KEY")
            }"
            else -> Handler(Looper.getMainLooper())
        }
    }

}
