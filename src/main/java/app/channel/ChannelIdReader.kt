/*
 * Reads the channel identifier from the app's manifest meta-data once and caches it in a shared
 * field. If the CHANNEL_ID_VALUE entry is missing or blank, it uses "official" instead.
 */
package app.channel

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object ChannelIdReader {

    @JvmField
    var channelId: String? = null

    fun getChannelId(context: Context): String {
        // Double-checked locking. The unlocked check skips the monitor once a value is cached, and
        // the check inside the lock keeps two racing threads from both reading the package
        // meta-data.
        if (channelId == null) {
            synchronized(this) {
                if (channelId == null) {
                    val info: ApplicationInfo = context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                    val value: String? = info.metaData.getString("CHANNEL_ID_VALUE")
                    channelId =
                        if (value != null && !value.isBlank()) { value } else { "official" }
                }
            }
        }
        return channelId!!
    }
}
