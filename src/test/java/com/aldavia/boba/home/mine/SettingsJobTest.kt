package com.aldavia.boba.home.mine

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 16, settings: logging off from SettingActivity ends the login on both sides and goes back to the start. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun logOffFromSettingsGoesBackToTheStart() {
        val server = StandInTests.server
        val phone = StandInTests.logInNewUser()
        val user = server.store.users.getValue(Models.userModel.loggedUser!!.userId)

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        settings.findViewById<View>(R.id.activity_setting_Offline_tv)!!.performClick()

        StandInTests.await { user.token.isEmpty() }
        assertNull(Models.userModel.loggedUser)
        assertNull(Persistent.loginToken)
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
