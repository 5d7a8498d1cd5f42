package com.aldavia.boba.user.login.teenMode

import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.mine.SettingActivity
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 16, teen mode: with a Chinese SIM card the settings' teen-mode row turns it on with a four-digit password given
 * twice, and it turns off only with that password.
 */
@RunWith(RobolectricTestRunner::class)
class TeenModeJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the setting dialog's on/off button and gives the password dialog it opens. */
    private fun passwordDialogOf(setting: TeenModeSettingDialog): TeenModePasswordDialog {
        setting.binding.teenmodeSetting.performClick()
        idle()
        return setting.childFragmentManager.findFragmentByTag("TeenModePasswordDialog") as TeenModePasswordDialog
    }

    @Test @LazyApplication(LazyApplication.LazyLoad.ON)
    fun teenModeTurnsOnWithAPasswordAndOffOnlyWithIt() {
        StandInTests.startWithSimCard("cn")
        val server = StandInTests.server
        StandInTests.logInNewUser()
        val settings = server.store.settings
        val userId = Models.userModel.loggedUser!!.userId
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // on: the settings' teen-mode row shows the setting dialog out of teen mode
        val host = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        while (app.nextStartedActivity != null) Unit
        host.findViewById<View>(R.id.activity_setting_teenmode_ll)!!.performClick()
        idle()
        val create = passwordDialogOf(host.supportFragmentManager.findFragmentByTag("TeenModeSettingDialog") as TeenModeSettingDialog)
        create.binding.editPassword.setText("1234")
        create.binding.editPassword.setText("5678")
        idle()
        assertEquals(host.getString(R.string.dialog_teen_mode_code_violet), ShadowToast.getTextOfLatestToast())
        assertNull(settings.users[userId]?.adolescentPassword)
        create.binding.editPassword.setText("1234")
        var lock: android.content.Intent? = null
        StandInTests.await { lock = lock ?: shadowOf(host).nextStartedActivity ?: app.nextStartedActivity; lock != null }
        assertEquals("1234", settings.users.getValue(userId).adolescentPassword)
        assertEquals(TeenModeActivity::class.java.name, lock!!.component!!.className)

        // off: the lock screen's row shows the setting dialog in teen mode; a wrong password is refused
        val teenMode = Robolectric.buildActivity(TeenModeActivity::class.java, lock).setup().get()
        teenMode.binding.value.rlOpenTeenmode.performClick()
        idle()
        val check = passwordDialogOf(teenMode.supportFragmentManager.findFragmentByTag("TeenModeSettingDialog") as TeenModeSettingDialog)
        ShadowToast.reset()
        check.binding.editPassword.setText("9999")
        // the app shows the server's code and message
        StandInTests.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("100029,wrong password", ShadowToast.getTextOfLatestToast())
        assertEquals("1234", settings.users.getValue(userId).adolescentPassword)
        check.binding.editPassword.setText("1234")
        StandInTests.await { teenMode.isFinishing }
        assertNull(settings.users.getValue(userId).adolescentPassword)
    }
}
