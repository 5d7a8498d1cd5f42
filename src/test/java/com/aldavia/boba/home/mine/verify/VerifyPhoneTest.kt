package com.aldavia.boba.home.mine.verify

import android.content.Intent
import android.os.Looper
import com.aldavia.boba.StandInTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 15, the phone step of VerifyPhoneActivity: a code is sent to the number typed, and binding without the code is refused. */
@RunWith(RobolectricTestRunner::class)
class VerifyPhoneTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun aCodeIsSentToThePhoneAndBindingWithoutItIsRefused() {
        val server = StandInTests.server
        StandInTests.logInNewUser()
        val phone = "86" + (10_000_000..99_999_999).random()

        val intent = Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity::class.java).putExtra("VERIFIED", false)
        val activity = Robolectric.buildActivity(VerifyPhoneActivity::class.java, intent).setup().get()
        StandInTests.await { activity.bindingFragment?.view != null }
        val step = activity.bindingFragment!!.binding
        step.etPhone.setText(phone)
        // the buttons take no click within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        step.authenticationClick.performClick()

        StandInTests.await { !step.authenticationClick.isClickable }
        assertNotNull(server.store.sentCodes[phone])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        step.bind.performClick()
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.binding.container.isShown)
    }
}
