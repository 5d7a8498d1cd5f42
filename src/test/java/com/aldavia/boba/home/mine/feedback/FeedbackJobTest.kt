package com.aldavia.boba.home.mine.feedback

import android.app.Activity
import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.blankj.utilcode.util.UtilsFileProvider
import com.garlerix.model.Models
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zendelio.selector.SelectPictureDialog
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
import java.io.File
import java.net.InetAddress
import java.time.Duration

/**
 * Job 16, feedback: FeedbackActivity lists the feedback types, one type is chosen at a time, and a sent feedback
 * (its type, text, a picture from the album and the zipped log, both put to the object store) is kept by the server;
 * a GIF picture is refused with the app's message.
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
    fun feedbackIsSentWithItsTypeTextPictureAndLog() {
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
        // a GIF is refused with the app's message, and nothing is added
        pickFromAlbum(screen, File(screen.cacheDir, "moving.gif").apply { writeBytes("GIF89a".toByteArray()) }, "image/gif")
        assertEquals("暂不支持GIF图片", ShadowToast.getTextOfLatestToast())
        assertEquals(1, screen.binding.revPic.adapter!!.itemCount)
        // a picture is uploaded and shown
        val picture = File(screen.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        pickFromAlbum(screen, picture, "image/png")
        StandInTests.await { screen.binding.revPic.adapter!!.itemCount == 2 }
        looper.idleFor(Duration.ofSeconds(1))
        screen.binding.tvSubmit.performClick()

        StandInTests.await { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.feedback_success) }
        val sent = server.store.settings.feedback.single()
        assertEquals(Models.userModel.loggedUser!!.userId, sent.userId)
        assertEquals(screen.resources.getStringArray(R.array.feedback_types)[1], sent.type)
        assertEquals("The room list is empty", sent.text)
        assertTrue(server.store.uploads.containsKey(sent.path))
        assertEquals(screen.picPaths.single(), sent.imgs)
        assertTrue(server.store.uploads.containsKey(sent.imgs))
    }

    /** The add item opens the picture sheet, whose album opens the picker; the picker hands [file] back. */
    private fun pickFromAlbum(screen: FeedbackActivity, file: File, mimeType: String) {
        screen.binding.revPic.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = screen.supportFragmentManager.findFragmentByTag(SelectPictureDialog::class.java.name) as SelectPictureDialog
        sheet.requireView().findViewById<View>(com.zendelio.obs.R.id.album)!!.performClick()
        val picker = shadowOf(screen).nextStartedActivity
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(file.path, mimeType))))
        shadowOf(Looper.getMainLooper()).idle()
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
