/*
 * A Glide target that posts a notification once its large-icon bitmap has loaded. Each branch
 * wraps intent in a pending intent under requestCode and passes the helper, requestCode, the
 * channel string, a body text and the bitmap to PushNotifier.buildNotification. Types 0 to 4 run
 * identical code and take the body from GooglePushBean.content, so a change to one must be copied
 * to all five; other types use payload directly. type and payload must agree, because a mismatched
 * or null payload makes the cast throw out of onResourceReady and nothing is posted.
 */
package app.push

import app.notify.PushNotifier
import com.aldavia.boba.googlepush.GooglePushBean
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NotificationImageTarget(
    val notificationHelper: PushNotifier,
    val requestCode: Int,
    val intent: Intent,
    val channel: String,
    val payload: Any?,
    val type: Int,
) : CustomTarget<Bitmap>() {

    /**
     * Glide calls this only on a successful load; a failed load never reaches it, so no
     * notification is posted then.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val notificationType = type
        val msgString = channel

        // Types 0 to 4 carry a GooglePushBean payload; any other type carries the text itself.
        when (notificationType) {
            // Example: a bean whose content is "hi" posts the body "hi", and a null content
            // becomes the text null through the template.
            0 -> {
                val bitmap = resource as Bitmap
                val sdkVersion = Build.VERSION.SDK_INT
                val notificationIntent = intent
                val requestCodeValue = requestCode
                val notificationHelperInstance = notificationHelper
                // The context comes from the helper, so the pending intent and the notification
                // use whatever context PushNotifier holds.
                val context = notificationHelperInstance.context
                // Android 12 and later require an explicit mutability flag. On every version,
                // FLAG_UPDATE_CURRENT replaces the extras of a pending intent already registered
                // under the same request code.
                val pendingIntentCreator = if (sdkVersion >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(context, requestCodeValue, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } else {
                    PendingIntent.getActivity(context, requestCodeValue, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                val payloadValue = "${(payload as GooglePushBean).content}"
                // Every branch passes the arguments in this order: helper, request code, channel
                // string, body, bitmap, pending intent. How each is shown is decided inside
                // buildNotification.
                PushNotifier.buildNotification(
                    notificationHelperInstance,
                    requestCodeValue,
                    msgString,
                    payloadValue,
                    bitmap,
                    pendingIntentCreator
                )
            }

            // Same steps as type 0, including the mutability flag choice; only the local names
            // differ.
            1 -> {
                val bitmap = resource as Bitmap
                val sdkVersion = Build.VERSION.SDK_INT
                val intentVal = intent
                val requestCodeValue = requestCode
                val notificationHelperInstance = notificationHelper
                val context = notificationHelperInstance.context
                val pendingIntent = if (sdkVersion >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(context, requestCodeValue, intentVal, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } else {
                    PendingIntent.getActivity(context, requestCodeValue, intentVal, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                val description = "${(payload as GooglePushBean).content}"
                val largeIcon = bitmap

                PushNotifier.buildNotification(
                    notificationHelperInstance,
                    requestCodeValue,
                    msgString,
                    description,
                    largeIcon,
                    pendingIntent
                )
            }

            // As in type 0. The local appContext is assigned the intent field and is what the
            // pending intent launches.
            2 -> {
                val bitmap = resource as Bitmap
                val apiLevel = Build.VERSION.SDK_INT
                val appContext = intent
                val id = requestCode
                val helper = notificationHelper
                val context = helper.context
                val pendingIntent = if (apiLevel >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(context, id, appContext, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } else {
                    PendingIntent.getActivity(context, id, appContext, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                val desc = "${(payload as GooglePushBean).content}"

                PushNotifier.buildNotification(
                    helper,
                    id,
                    msgString,
                    desc,
                    bitmap,
                    pendingIntent
                )
            }

            // Identical to type 2 in every step.
            3 -> {
                val bitmap = resource as Bitmap
                val apiLevel = Build.VERSION.SDK_INT
                val appContext = intent
                val id = requestCode
                val helper = notificationHelper
                val context = helper.context
                val pendingIntent = if (apiLevel >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(context, id, appContext, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } else {
                    PendingIntent.getActivity(context, id, appContext, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                val desc = "${(payload as GooglePushBean).content}"

                PushNotifier.buildNotification(
                    helper,
                    id,
                    msgString,
                    desc,
                    bitmap,
                    pendingIntent
                )
            }

            // Also identical to type 2; the five bean branches differ only in the type value that
            // selects them.
            4 -> {
                val bitmap = resource as Bitmap
                val apiLevel = Build.VERSION.SDK_INT
                val appContext = intent
                val id = requestCode
                val helper = notificationHelper
                val context = helper.context
                val pendingIntent = if (apiLevel >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(context, id, appContext, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } else {
                    PendingIntent.getActivity(context, id, appContext, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                val desc = "${(payload as GooglePushBean).content}"

                PushNotifier.buildNotification(
                    helper,
                    id,
                    msgString,
                    desc,
                    bitmap,
                    pendingIntent
                )
            }

            else -> {
                // Any type outside 0 to 4, negative values included, lands here and needs payload
                // to be a non-null String.
                val bitmap = resource as Bitmap
                val apiLevel = Build.VERSION.SDK_INT
                val appContext = intent
                val id = requestCode
                val helper = notificationHelper
                val context = helper.context
                val pendingIntent = if (apiLevel >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(context, id, appContext, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } else {
                    PendingIntent.getActivity(context, id, appContext, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                // Unlike the bean branches, the body is used as is, with no template, so a null
                // payload or a bean fails the cast instead of becoming text.
                PushNotifier.buildNotification(
                    helper,
                    id,
                    msgString,
                    payload as String,
                    bitmap,
                    pendingIntent
                )
            }
        }
    }

    // Nothing is held that needs releasing when the load is cleared.
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
