package compat

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

/**
 * The download notification's builder: its title, text, progress and flags are set on it and
 * build() makes the notification (with the small icon and time put in notification).
 */
class NotificationBuilder(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)

    /** Carries the small icon and the time the built notification gets. */
    @JvmField
    val notification = Notification()

    @JvmField
    var contentTitle: CharSequence? = null

    @JvmField
    var progressMax = 0

    @JvmField
    var progress = 0

    /** The intent a tap on the notification sends. */
    var contentIntent: PendingIntent? = null
        set(value) {
            field = value
            builder.setContentIntent(value)
        }

    fun setLargeIcon(bitmap: Bitmap?) {
        builder.setLargeIcon(bitmap)
    }

    fun setDefaults(defaults: Int) {
        builder.setDefaults(defaults)
    }

    fun setContentText(text: CharSequence?) {
        builder.setContentText(text)
    }

    /** Sets or clears a Notification flag, such as FLAG_AUTO_CANCEL (16). */
    fun setFlag(flag: Int, value: Boolean) {
        when (flag) {
            Notification.FLAG_AUTO_CANCEL -> builder.setAutoCancel(value)
            Notification.FLAG_ONGOING_EVENT -> builder.setOngoing(value)
            Notification.FLAG_ONLY_ALERT_ONCE -> builder.setOnlyAlertOnce(value)
        }
    }

    fun build(): Notification {
        builder.setSmallIcon(notification.icon)
        builder.setWhen(notification.`when`)
        builder.setContentTitle(contentTitle)
        builder.setProgress(progressMax, progress, false)
        return builder.build()
    }

    companion object {
        /** Text longer than 5120 characters is cut there, as notifications allow no more. */
        @JvmStatic
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
