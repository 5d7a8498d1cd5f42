/*
 * Turns an incoming push message into a system notification whose tap opens the right screen.
 * handleGooglePush parses the message content as JSON into a GooglePushBean and branches on its
 * pushType. With no type, a tap goes to a broadcast receiver, and type 0 loads an avatar into
 * GooglePushNotificationTarget. The other types build an activity intent with a type extra, then
 * either load the icon into NotificationImageTarget or post straight away through
 * buildNotification. The context field is shared state and must be assigned before any call.
 */
package app.notify

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.push.GooglePushBeanTypeToken
import app.push.GooglePushNotificationTarget
import app.push.NotificationImageTarget
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.aldavia.boba.R
import com.aldavia.boba.googlepush.GooglePushBean
import com.aldavia.boba.googlepush.ReceiveGooglePushBroadcastReceiver
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.user.login.SplashActivity
import notification.NotificationAudioCompat
import tv.danmaku.android.log.BLog

/**
 * android 8+ 版本后必须使用，NotificationChannel来创建一个通知渠道
 * 如果设备是Android8.0（API 26）或更高版本，只有通过调用这个方法来创建你的应用程序的通知渠道，才能控制应用程序中各个类别的通知外观和功能。
 */

class PushNotifier {
    /**
     * Because this is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException; every method here, including the static large-icon
     * builder, reads it.
     */
    lateinit var context: Context

    fun handleGooglePush(id: Int, title: String, content: String, iconUrl: String) {
        Log.d("谷歌推送", "\ntitle = $title \nmsg = $content \nicon = $iconUrl")
        // The explicit component, this action and the title extra together make up the broadcast
        // fired when the untyped notification is tapped.
        val intent = Intent(context, ReceiveGooglePushBroadcastReceiver::class.java)
        intent.action = "google_push_receiver"
        intent.putExtra("title", title)
        // Parsing runs outside any try block, so a content string that is not valid JSON throws to
        // the caller and no notification is posted.
        val googlePushBean: GooglePushBean =
            Gson().fromJson(content, GooglePushBeanTypeToken().type)
        // With a null or empty pushType, the notification shows the raw content JSON as its text,
        // and tapping it broadcasts to ReceiveGooglePushBroadcastReceiver instead of opening an
        // activity.
        if (googlePushBean.pushType.isNullOrEmpty()) {
            // 没有推送类型时，点击通知交给广播接收器处理
            try {
                val context = context
                val notificationManager = NotificationManagerCompat.from(context)
                // On API 26+ a notification needs an existing channel, so the default channel is
                // created before each post; creating it again with the same id does not reset user
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(NotificationAudioCompat.createDefaultChannel())
                }
                // API 31+ requires an explicit mutability flag. On every version, FLAG_UPDATE_CURRENT
                // lets a reused request code take the new extras.
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                else
                    PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                val notification = NotificationCompat.Builder(
                    context,
                    "channelId"
                )
                    .setContentTitle(title)
                    .setContentText(content).setSmallIcon(R.mipmap.ic_launcher).setContentIntent(
                        pendingIntent
                    ).setAutoCancel(true).build()
                // Posting with an id that is already shown replaces that notification rather than
                // adding another.
                notificationManager.notify(id, notification)
            } catch (e: Exception) {
                // Failures here are logged and swallowed, and the method then returns without
                // trying any typed branch.
                BLog.e("buildNotification", e.message, e)
            }
            return
        }
        // Each typed branch pairs the pushType with a type extra and an image-target code. 13
        // gives type 4 and code 1, 12 gives 5 and 2, 14 gives 7 and 4, and 11 gives 6 and 3. 10
        // picks type 2, 1 or 0 with code 0, and any other value uses code 5.
        when (googlePushBean.pushType) {
            "0" -> {
                // Only avatarUrl is loaded here and no intent is built, so what the target does
                // once the bitmap arrives decides the notification.
                Glide.with(context).asBitmap().load(googlePushBean.avatarUrl)
                    .into(GooglePushNotificationTarget(this, googlePushBean, id, title))
            }
            "13" -> {
                // If MainActivity's task is among the running ones, the tap goes straight there;
                // otherwise it starts from SplashActivity.
                val intentJump = if (isMainActivityRunning(context))
                    Intent(context, MainActivity::class.java)
                else
                    Intent(context, SplashActivity::class.java)
                intentJump.putExtra("type", "4")
                // An icon URL that is empty or the literal text null counts as absent. Otherwise
                // the image target takes over, and this method returns without posting anything
                // itself.
                if (iconUrl != "null" && iconUrl.isNotEmpty()) {
                    Glide.with(context).asBitmap().load(iconUrl)
                        .into(NotificationImageTarget(this, id, intentJump, title, googlePushBean, 1))
                    return
                }

                // content.toString() turns a null content into the text null, which is then shown
                // as the notification body.
                buildNotification(
                    id, title, googlePushBean.content.toString(),
                    PendingIntent.getActivity(
                        context, id, intentJump,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            "12" -> {
                val intentJump = if (isMainActivityRunning(context))
                    Intent(context, MainActivity::class.java)
                else
                    Intent(context, SplashActivity::class.java)
                intentJump.putExtra("type", "5")
                if (iconUrl != "null" && iconUrl.isNotEmpty()) {
                    Glide.with(context).asBitmap().load(iconUrl)
                        .into(NotificationImageTarget(this, id, intentJump, title, googlePushBean, 2))
                    return
                }

                buildNotification(
                    id, title, googlePushBean.content.toString(),
                    PendingIntent.getActivity(
                        context, id, intentJump,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            "14" -> {
                val intentJump = if (isMainActivityRunning(context))
                    Intent(context, MainActivity::class.java)
                else
                    Intent(context, SplashActivity::class.java)
                intentJump.putExtra("type", "7")
                intentJump.putExtra("oid", googlePushBean.userId)
                if (iconUrl != "null" && iconUrl.isNotEmpty()) {
                    Glide.with(context).asBitmap().load(iconUrl)
                        .into(NotificationImageTarget(this, id, intentJump, title, googlePushBean, 4))
                    return
                }

                buildNotification(
                    id, title, googlePushBean.content.toString(),
                    PendingIntent.getActivity(
                        context, id, intentJump,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            "11" -> {
                val intentJump = if (isMainActivityRunning(context))
                    Intent(context, MainActivity::class.java)
                else
                    Intent(context, SplashActivity::class.java)
                intentJump.putExtra("type", "6")
                if (iconUrl != "null" && iconUrl.isNotEmpty()) {
                    Glide.with(context).asBitmap().load(iconUrl)
                        .into(NotificationImageTarget(this, id, intentJump, title, googlePushBean, 3))
                    return
                }
                buildNotification(
                    id, title, googlePushBean.content.toString(),
                    PendingIntent.getActivity(
                        context, id, intentJump,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            "10" -> {
                val intentJump = if (isMainActivityRunning(context))
                    Intent(context, MainActivity::class.java)
                else
                    Intent(context, SplashActivity::class.java)
                // Precedence is channelId, then linkValue, then neither. toString() makes a null
                // channelId the text null, which is not blank, so a null channelId also picks the
                // room branch with type 2.
                if (!googlePushBean.channelId.toString().isBlank()) {
                    // 跳转房间
                    intentJump.putExtra("type", "2")
                    intentJump.putExtra("channelId", googlePushBean.channelId)
                    intentJump.putExtra("lockRoom", googlePushBean.lockRoom.toString())
                } else if (!googlePushBean.linkValue.toString().isBlank()) {
                    // Type 1 carries the link and the title, and is reached only when channelId is
                    // blank.
                    intentJump.putExtra("type", "1")
                    intentJump.putExtra("linkValue", googlePushBean.linkValue)
                    intentJump.putExtra(
                        "title",
                        title
                    )
                } else {
                    intentJump.putExtra("type", "0")
                }
                if (iconUrl != "null" && iconUrl.isNotEmpty()) {
                    Glide.with(context).asBitmap().load(iconUrl)
                        .into(NotificationImageTarget(this, id, intentJump, title, googlePushBean, 0))
                    return
                }
                buildNotification(
                    id, title, googlePushBean.content.toString(),
                    PendingIntent.getActivity(
                        context, id, intentJump,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            else -> {
                // Unknown types pass the raw content string, not the bean, to the image target
                // with code 5. The type extra 0 is set only on the path without an image, so the
                // image path's intent has no type extra.
                val intentJump = if (isMainActivityRunning(context))
                    Intent(context, MainActivity::class.java)
                else
                    Intent(context, SplashActivity::class.java)
                if (iconUrl != "null" && iconUrl.isNotEmpty()) {
                    Glide.with(context).asBitmap().load(iconUrl)
                        .into(NotificationImageTarget(this, id, intentJump, title, content, 5))
                } else {
                    intentJump.putExtra("type", "0")
                    buildNotification(
                        id, title, content,
                        PendingIntent.getActivity(
                            context, id, intentJump,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts a notification without a large icon. Every typed branch without an image uses it, with
     * a PendingIntent built by the caller.
     */
    fun buildNotification(
        id: Int,
        title: String,
        content: String,
        pendingIntent: PendingIntent,
    ) {
        try {
            // Because context is read inside the try, an unassigned context is caught and logged
            // here instead of thrown.
            val context = context
            val notificationManager = NotificationManagerCompat.from(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(NotificationAudioCompat.createDefaultChannel())
            }
            val notification = NotificationCompat.Builder(
                context,
                "channelId"
            )
                .setContentTitle(title)
                .setContentText(content).setSmallIcon(R.mipmap.ic_launcher).setContentIntent(
                    pendingIntent
                ).setAutoCancel(true).build()
            notificationManager.notify(id, notification)
        } catch (e: Exception) {
            BLog.e("buildNotification", e.message, e)
        }
    }

    companion object {
        /**
         * This static variant also sets a large icon. It reaches the context through the notifier
         * passed in, since a companion has no instance of its own.
         */
        @JvmStatic
        fun buildNotification(
            notifier: PushNotifier,
            id: Int,
            title: String,
            content: String,
            largeIcon: Bitmap,
            pendingIntent: PendingIntent,
        ) {
            // This is read before the try, so an unassigned context throws to the caller instead
            // of being logged like the errors below.
            val context = notifier.context
            try {
                val notificationManager = NotificationManagerCompat.from(context)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(NotificationAudioCompat.createDefaultChannel())
                }
                val notification = NotificationCompat.Builder(
                    context,
                    "channelId"
                )
                    .setContentTitle(title)
                    .setContentText(content).setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(largeIcon).setContentIntent(pendingIntent).setAutoCancel(true).build()

                notificationManager.notify(id, notification)
            } catch (e: Exception) {
                BLog.e("buildNotification", e.message, e)
            }
        }

        /**
         * MainActivity 所在任务是否仍在运行
         */
        @JvmStatic
        fun isMainActivityRunning(context: Context): Boolean {
            // This is the ComponentName that an explicit MainActivity intent resolves to, compared
            // against each task's base activity.
            val mainActivityName =
                Intent(context, MainActivity::class.java).resolveActivity(context.packageManager)
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Check top 10 tasks
            val taskList = activityManager.getRunningTasks(10)
            // Only tasks whose root activity is MainActivity count; MainActivity sitting above
            // another root activity in a task gives false.
            for (task in taskList) {
                if (task.baseActivity == mainActivityName) return true
            }
            // An empty task list also ends here with false, so callers fall back to
            // SplashActivity.
            return false
        }
    }
}
