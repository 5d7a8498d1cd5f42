package com.aldavia.boba.home.mine.feedback

import android.os.Looper
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.blankj.utilcode.util.UtilsFileProvider
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.time.Duration

/**
 * Job 16, feedback: FeedbackActivity lists the feedback types, one type is chosen at a time, and a sent feedback
 * (its type, text and the zipped log put to the object store) is kept by the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LiteralAddressesOnly::class])
class FeedbackJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    /** The utilcode library's own provider, which starts the library on a device (Robolectric starts no providers). */
    @Before
    fun startUtilcode() {
        Robolectric.setupContentProvider(UtilsFileProvider::class.java)
    }

    @Test
    fun feedbackIsSentWithItsTypeTextAndLog() {
        val server = StandInTests.server
        StandInTests.logInNewUser()
        // the online config names the object store the log goes to
        var config = false
        Models.mainModel.loadOnlineConfig { _, _ -> config = true }
        StandInTests.await { config }

        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))
        screen.binding.rev.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.binding.etDesc.setText("The room list is empty")
        looper.idleFor(Duration.ofSeconds(1))
        screen.binding.tvSubmit.performClick()

        StandInTests.await { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.feedback_success) }
        val sent = server.store.settings.feedback.single()
        assertEquals(Models.userModel.loggedUser!!.userId, sent.userId)
        assertEquals(screen.resources.getStringArray(R.array.feedback_types)[1], sent.type)
        assertEquals("The room list is empty", sent.text)
        assertTrue(server.store.uploads.containsKey(sent.path))
    }

    @Test
    fun oneFeedbackTypeIsChosenAtATime() {
        StandInTests.logInNewUser()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val types = screen.binding.rev
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(screen.resources.getStringArray(R.array.feedback_types).size, types.adapter!!.itemCount)

        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        types.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        looper.idleFor(Duration.ofSeconds(1))

        val selected = (0 until types.adapter!!.itemCount).filter { types.findViewHolderForAdapterPosition(it)!!.itemView.isSelected }
        assertEquals(listOf(3), selected)
    }
}

/**
 * As on a device, only a literal address is numeric: Robolectric's own shadow counts every host name that resolves,
 * so the OSS client took the stand-in's object store (named localhost) for an IP and sent a Host header it has no value for.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
class LiteralAddressesOnly {
    companion object {
        @Implementation @JvmStatic
        fun parseNumericAddressNoThrow(address: String): InetAddress? =
            if (address.any { it.isLetter() } && ':' !in address) null else runCatching { InetAddress.getByName(address) }.getOrNull()
    }
}
