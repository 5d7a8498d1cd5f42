package com.aldavia.boba.googlepush

import app.notify.PushNotifier
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The service Firebase Messaging hands each push message to (named in the manifest). The message's title, content
 * (the push JSON) and icon go to PushNotifier, which posts the notification and picks the screen its tap opens.
 */
class GooglePushService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        PushNotifier().apply { context = this@GooglePushService }.handleGooglePush(
            System.currentTimeMillis().toInt(),
            message.data["title"].orEmpty(), message.data["content"].orEmpty(), message.data["icon"].orEmpty()
        )
    }
}
