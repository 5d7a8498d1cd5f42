package com.aldavia.boba.user.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.mine.verify.IdentityNumberVerifyFragment
import com.aldavia.boba.home.mine.verify.IdentityVerifyActivity
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 16, bans: a request the server refuses as banned logs the user out to BannedActivity, which goes back to the start. */
@RunWith(RobolectricTestRunner::class)
class BannedTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun aBannedUserIsLoggedOutToTheBannedScreen() {
        val server = StandInTests.server
        StandInTests.logInNewUser()
        server.store.banned += Models.userModel.loggedUser!!.userId
        val app = shadowOf(RuntimeEnvironment.getApplication())

        val verify = Robolectric.buildActivity(IdentityVerifyActivity::class.java).setup().get()
        StandInTests.await { verify.supportFragmentManager.fragments.any { it is IdentityNumberVerifyFragment && it.view != null } }
        verify.findViewById<EditText>(R.id.input_edit_name)!!.setText("Lin Wen")
        verify.findViewById<EditText>(R.id.input_edit_identity)!!.setText("110101199003078515")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        while (app.nextStartedActivity != null) Unit
        verify.findViewById<View>(R.id.commit_bt)!!.performClick()

        var banned: android.content.Intent? = null
        StandInTests.await { banned = banned ?: app.nextStartedActivity; banned?.component?.className == BannedActivity::class.java.name }
        assertNull(Models.userModel.loggedUser)
        assertNull(Persistent.loginToken)
        // the notice closes itself after 5 s and the app starts again as a guest
        val notice = Robolectric.buildActivity(BannedActivity::class.java, banned).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(notice.isFinishing)
    }
}
