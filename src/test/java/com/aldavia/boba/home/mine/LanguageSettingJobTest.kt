/*
 * Opens SettingActivity for a new user, taps its language entry, clicks the LanguageDialog row
 * whose flag is 1, then taps the dialog's cancelButton. The test expects "zh" and "CN" under
 * key_language and key_country in the language_setting preferences, the settings screen finishing,
 * and SplashActivity queued as the next start.
 */
package com.aldavia.boba.home.mine

import android.content.Context
import android.os.Looper
import android.view.View
import app.boba.callbacks.LanguageDialog
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.user.login.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 16, settings: the language entry of SettingActivity keeps the language picked and starts the app again. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun thePickedLanguageIsKeptAndTheAppStartsAgain() {
        StandInTests.logInNewUser()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the starts made during setup, so the final check sees only the restart.
        while (app.nextStartedActivity != null) Unit
        settings.findViewById<View>(R.id.switchlanguage_layout)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as LanguageDialog
        // The row with flag 1 is the one expected to store zh and CN.
        val chinese = dialog.items.indexOfFirst { it.flag == 1 }
        // Clicks the row as a user would, with a row view taken from the list's own adapter.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(chinese, null, dialog.listView), chinese, chinese.toLong())
        // the dialog takes no confirm within 400 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // By the asserts below, this button is the one that applies the pick.
        dialog.cancelButton!!.performClick()

        val prefs = settings.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
        assertEquals("zh", prefs.getString("key_language", null))
        assertEquals("CN", prefs.getString("key_country", null))
        assertTrue(settings.isFinishing)
        // peek leaves the intent in the queue, so the wait can read it again on every poll.
        StandInTests.await { app.peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
    }
}
