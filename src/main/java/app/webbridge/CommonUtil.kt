package app.webbridge

import android.content.Context
import android.content.pm.PackageManager

/** Installed-app lookups for the web bridge. */
object CommonUtil {
    /**
     * The app store of the given package as (package name, label) when it is installed, else null.
     */
    fun getInstalledMarketPackageNames(context: Context, packageName: String): Pair<String, String>? {
        return try {
            val packageManager = context.packageManager
            val info = packageManager.getApplicationInfo(packageName, 0)
            Pair(packageName, packageManager.getApplicationLabel(info).toString())
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
