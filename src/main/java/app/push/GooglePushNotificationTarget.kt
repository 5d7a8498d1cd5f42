/*
 * A Glide target that waits for a push's large-icon bitmap to load, then posts a notification
 * whose tap opens SplashActivity with the bean's userId, title and avatarUrl as extras.
 * requestCode serves as both the pending intent's request code and the notification id. A later
 * push with the same code therefore replaces both the shown notification and the extras it opens
 * with. The title parameter is the heading and the bean's text is the body.
 */
package app.push

import app.io.okio.ChannelInitializer
import app.notify.PushNotifier
import notification.NotificationAudioCompat
import com.aldavia.boba.R
import com.aldavia.boba.googlepush.GooglePushBean
import com.aldavia.boba.user.login.SplashActivity
import tv.danmaku.android.log.BLog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

class GooglePushNotificationTarget(
    val notificationHelper: PushNotifier,
    val pushBean: GooglePushBean,
    val requestCode: Int,
    val title: String,
) : CustomTarget<Bitmap>() {

    // Called by the image loader once the large icon bitmap is ready.
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        val context = notificationHelper.context
        val updateFlags = PendingIntent.FLAG_UPDATE_CURRENT
        val intent = Intent(context, SplashActivity::class.java).apply {
            putExtra("type", "3")
            putExtra("oid", pushBean.userId)
            putExtra("name", pushBean.title)
            putExtra("oidIcon", pushBean.avatarUrl)
        }
        val sdkVersion = Build.VERSION.SDK_INT
        // Android 12 and later require an explicit mutability flag. On every version,
        // FLAG_UPDATE_CURRENT refreshes the extras of a pending intent already held under this
        // request code.
        val pendingIntent = if (sdkVersion >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or updateFlags)
        } else {
            PendingIntent.getActivity(context, requestCode, intent, updateFlags)
        }
        // A null text becomes the word null through the template rather than failing.
        val contentText = "${pushBean.text}"
        val contentTitle = title

        // Only building and posting the notification are guarded; a failure is logged and no
        // notification appears. The pending intent above is created outside this try.
        try {
            val channelId = "channelId"
            val notificationMgr = NotificationManagerCompat.from(context)
            // From Android 8 on, a notification on a missing channel is not shown, so channels are
            // set up before notify is called.
            if (sdkVersion >= Build.VERSION_CODES.O) {
                ChannelInitializer.ensureChannels()
                val audio = NotificationAudioCompat.createDefaultChannel()
                notificationMgr.createNotificationChannel(audio)
            }
            val notification = run {
                NotificationCompat.Builder(context, channelId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build()
            }
            notificationMgr.notify(requestCode, notification)
        } catch (e: Exception) {
            BLog.e("buildNotification", e.message, e)
        }
    }

    // Nothing is held that needs releasing when the load is cleared.
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
