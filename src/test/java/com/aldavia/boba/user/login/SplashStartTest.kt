package com.aldavia.boba.user.login

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.aldavia.boba.R
import com.facebook.internal.FacebookInitProvider
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.aldavia.boba.StandInTests
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Job 1, the start: SplashActivity loads the online config, then shows the login screen or logs in again. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SplashStartTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    /** What the Facebook SDK's own manifest entry does at a device's start; Robolectric starts no library providers. */
    @Before
    fun initFacebook() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    /** Robolectric's mcc is 0, which counts as China: the start waits for the agreement until it is accepted. */
    private fun startAndAgree(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var agreement: View? = null
        await {
            agreement = (splash.supportFragmentManager.findFragmentByTag("AgreementDialogFragment") as DialogFragment?)?.view
            agreement != null
        }
        // clicks count only 500 ms after the last one, and the test clock starts near 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        agreement!!.findViewById<View>(R.id.tvAgree)!!.performClick()
        return splash
    }

    @Test
    fun aFirstStartLoadsTheConfigAndShowsTheLoginScreen() {
        // an earlier test class may have left a user logged in: log out as a new registration does (no screen opens)
        Models.userModel.logout(UserModel.LogoutReason.RegisterAccount)
        val splash = startAndAgree()
        await { splash.supportFragmentManager.findFragmentByTag("BobaLoginFragment") != null }
        assertNotNull(Models.mainModel.onlineConfig)
    }

    @Test
    fun aStoredLoginStartsANewUserOnTheProfileScreen() {
        val phone = StandInTests.logInNewUser()

        val splash = startAndAgree()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: android.content.Intent? = null
        // taking the next started activity takes it off the list: ask only until there is one
        await { next = next ?: shadowOf(splash).nextStartedActivity ?: app.nextStartedActivity; next != null }
        assertEquals(BoBaProfileActivity::class.java.name, next!!.component!!.className)
    }
}
