package com.aldavia.boba.user.login

import android.webkit.WebView
import app.core.AppNavigator
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 17, web pages: a page the app opens shows in AgreementActivity's WebView under its title. */
@RunWith(RobolectricTestRunner::class)
class WebPageJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun aWebPageOpensInTheWebViewWithItsTitle() {
        val url = StandInTests.server.url + "policy/service.html"
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        AppNavigator.startWebActivity(url, "Terms", 0, false)
        val intent = app.nextStartedActivity

        val page = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(page.binding.webView as WebView).lastLoadedUrl)
        assertEquals("Terms", page.binding.titleBar.toolbar.titleView.text.toString())
    }
}
