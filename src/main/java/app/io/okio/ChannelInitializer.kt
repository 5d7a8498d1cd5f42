package app.io.okio

import androidx.core.app.NotificationManagerCompat
import com.garlerix.model.Models
import notification.NotificationAudioCompat

/** Registers the app's notification channels (creating a channel again changes nothing). */
object ChannelInitializer {
    fun ensureChannels() {
        NotificationManagerCompat.from(Models.context)
            .createNotificationChannel(NotificationAudioCompat.createDefaultChannel())
    }
}
