package app.push

import app.io.okio.ChannelInitializer
import app.notify.PushNotifier
import notification.NotificationAudioCompat
import com.aldavia.boba.R
import com.aldavia.boba.googlepush.GooglePushBean
import com.aldavia.boba.user.login.SplashActivity
import tv.danmaku.android.log.BLog
import y.G_2
import y.v_2
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

/**
 * Image-load target that posts a notification once the large icon arrives. A tap opens
 * SplashActivity with the sender's id, title and avatar as extras.
 */
class GooglePushNotificationTarget(
    val notificationHelper: PushNotifier,
    val pushBean: GooglePushBean,
    val requestCode: Int,
    val title: String,
) : m2.e_2() {

    // Called by the image loader once the large icon bitmap is ready.
    override fun f(resource: Any?, transition: n2.c_2?) {
        // The cast sits outside the try below, so a resource that is not a Bitmap throws here.
        val bitmap = resource as Bitmap
        val context = notificationHelper.context
        val updateFlags = PendingIntent.FLAG_UPDATE_CURRENT
        val intent = Intent(context, SplashActivity::class.java).apply {
            putExtra("type", "3")
            putExtra("oid", pushBean.userId)
            putExtra("name", pushBean.title)
            putExtra("oidIcon", pushBean.avatarUrl)
        }
        val sdkVersion = Build.VERSION.SDK_INT
        // Android 12 and later require an explicit mutability flag. Below that,
        // FLAG_UPDATE_CURRENT refreshes the extras of a pending intent already held under this
        // request code.
        val pendingIntent = if (sdkVersion >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, requestCode, intent, updateFlags)
        }
        val contentText = "${pushBean.text}"
        val contentTitle = title

        // Failures while building or posting are logged instead of being thrown back into the
        // image-load callback.
        try {
            val channelId = "channelId"
            val notificationMgr = G_2(context)
            // Channels exist only from Android 8, and they must be registered before posting to
            // one.
            if (sdkVersion >= Build.VERSION_CODES.O) {
                ChannelInitializer.ensureChannels()
                val audio = NotificationAudioCompat.createDefaultChannel()
                notificationMgr.b(audio)
            }
            val notification = run {
                val note = v_2(context, channelId)
                note.e = v_2.b(contentTitle)
                note.f = v_2.b(contentText)
                note.f(bitmap)
                note.u.icon = R.mipmap.ic_launcher
                note.g = pendingIntent
                note.e(16, true)
                note.a()
            }
            notificationMgr.c(requestCode, notification)
        } catch (e: Exception) {
            BLog.e("buildNotification", e.message, e)
        }
    }
}
