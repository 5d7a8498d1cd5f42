/*
 * Copies the application's current scaled density into AppUtils.baseScaledDensity whenever a
 * configuration change reports a positive font scale. Both mode branches do the same, and
 * onLowMemory does nothing.
 */
package app.icons

import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import app.util.AppUtils

class FontScaleListener(val application: Application, val mode: Int):
    ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        when(mode) {
            0 -> {
                // Updated font scale
                if (newConfig.fontScale > 0) {
                    AppUtils.baseScaledDensity =
                        application.resources.displayMetrics.scaledDensity
                }

            }
            else -> {
                if (newConfig.fontScale > 0) {
                    AppUtils.baseScaledDensity =
                        application.resources.displayMetrics.scaledDensity
                }
            }
        }
    }

    override fun onLowMemory() {
        when(mode) {
            0 -> {

            }
            else -> {

            }
        }
    }

}
