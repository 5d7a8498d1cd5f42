/*
 * Failure callback for loading countries; it only logs the message at debug level.
 */
package galberen

import android.util.Log

internal object CountryErrorCallback : Function1<String, Unit> {
    override fun invoke(message: String) {
        Log.d("LoadAllCountry", "load country data failure! $message")
    }
}
