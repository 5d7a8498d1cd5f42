package com.aldavia.boba.room

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.webbridge.XBWebInterface
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import com.garlerix.model.VideoDetailBean
import com.garlerix.model.VideoInfoBean
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 17, WebVideoActivity: a room's web video opens in its page, which gets the user's login through the
 * JS bridge, and the page closes once the room plays no web video.
 */
@RunWith(RobolectricTestRunner::class)
class WebVideoTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    private fun playing(videoType: Int?) {
        Models.cinemaModel.handlePlayVideoInfo(videoType?.let {
            VideoInfoBean(VideoDetailBean(1, "film", null, null, null, null, 0, 0, null, null, null, 1, 0, 0, 0, it), 0, 0)
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWebVideoOpensInItsPageAndClosesWhenTheRoomStopsIt() {
        StandInTests.logInNewUser()
        playing(1)
        val url = StandInTests.server.url + "video/page.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebVideoActivity::class.java)
            .putExtra("AgreementUrl", url).putExtra("ActivityTitle", "")
        val page = Robolectric.buildActivity(WebVideoActivity::class.java, intent).setup().get()

        val web = shadowOf(page.binding.webView as WebView)
        assertEquals(url, web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("garlerix") as XBWebInterface
        assertEquals(Models.userModel.loginToken, JSONObject(bridge.appInfo()).getString("token"))
        assertFalse(page.isFinishing)

        playing(null)
        assertTrue(page.isFinishing)
    }
}
