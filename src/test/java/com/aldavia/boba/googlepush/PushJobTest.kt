package com.aldavia.boba.googlepush

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.notify.PushNotifier
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.family.FamilyActivity
import com.aldavia.boba.user.login.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 17, push: a push message raises its notification. One without a type is tapped through the push
 * receiver, which starts the app afresh; a typed one, as Firebase Messaging delivers it to the app's push
 * service, opens the start with the screen its type names; tapped while the main screen runs, the main screen opens it.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun aPushMessageRaisesItsNotification() {
        val context = RuntimeEnvironment.getApplication()
        val app = shadowOf(context)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val notifier = PushNotifier().apply { this.context = context }

        notifier.handleGooglePush(7, "News", """{"content":"hello"}""", "")
        val plain = notifications.getNotification(7)
        assertEquals("News", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val tap = shadowOf(plain.contentIntent)
        assertEquals(ReceiveGooglePushBroadcastReceiver::class.java.name, tap.savedIntent.component!!.className)
        while (app.nextStartedActivity != null) Unit
        ReceiveGooglePushBroadcastReceiver().onReceive(context, tap.savedIntent)
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // a private message (type 13) without an icon, delivered to the push service: its text is the message's content
        Robolectric.buildService(GooglePushService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("boba@fcm.googleapis.com").addData("title", "Message")
                .addData("content", """{"pushType":"13","content":"hi there"}""").build()
        )
        val message = notifications.allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Message" }
        assertEquals("hi there", message.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val open = shadowOf(message.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        assertEquals("4", open.getStringExtra("type"))
    }

    @Test
    fun aTypedPushTappedWhileTheMainScreenRunsOpensItsScreen() {
        StandInTests.logInNewUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit

        // a family push's tap (type 4) reaches the running main screen, which opens the family screen
        main.newIntent(Intent(main.get(), MainActivity::class.java).putExtra("type", "4"))
        assertEquals(FamilyActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }
}
