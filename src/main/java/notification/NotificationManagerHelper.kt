/*
 * Each helper below changes one setting of the channel that newChannel builds, and all of them
 * must run before the channel is registered, because the system keeps a registered channel's
 * sound, lights and vibration no matter what the app sets later. NotificationChannel needs API 26,
 * hence the annotation.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The download notification's channel: made quiet (no lights, vibration, sound or badge). */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationManagerHelper {
    @JvmStatic
    fun newChannel(): NotificationChannel =
        NotificationChannel("channel_id", "Downloads", NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    fun disableLights(channel: NotificationChannel) = channel.enableLights(false)

    @JvmStatic
    fun disableVibration(channel: NotificationChannel) = channel.enableVibration(false)

    /**
     * A null sound with null audio attributes leaves the channel silent.
     */
    @JvmStatic
    fun clearSound(channel: NotificationChannel) = channel.setSound(null, null)

    @JvmStatic
    fun hideBadge(channel: NotificationChannel) = channel.setShowBadge(false)
}
