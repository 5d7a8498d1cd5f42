package notification

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/** The notification channel the app's notifications are posted to ("channelId", default importance, with sound). */
object NotificationAudioCompat {
    fun createDefaultChannel(): NotificationChannelCompat =
        NotificationChannelCompat.Builder("channelId", NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName("Notifications")
            .build()
}
