package com.aldavia.boba.home.mine.verify

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 15, verification: the name and ID number sent from IdentityVerifyActivity are kept, and the card step follows. */
@RunWith(RobolectricTestRunner::class)
class VerificationJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun identityNumberIsVerifiedAndTheCardStepFollows() {
        val server = StandInTests.server
        val phone = StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId

        val activity = Robolectric.buildActivity(IdentityVerifyActivity::class.java).setup().get()
        StandInTests.await { activity.supportFragmentManager.fragments.any { it is IdentityNumberVerifyFragment && it.view != null } }
        activity.findViewById<EditText>(R.id.input_edit_name)!!.setText("Lin Wen")
        activity.findViewById<EditText>(R.id.input_edit_identity)!!.setText("110101199003078515")
        // the button takes no click within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.commit_bt)!!.performClick()

        StandInTests.await { activity.supportFragmentManager.findFragmentByTag("IdentityCardVerifyFragment") != null }
        val kept = server.store.settings.users.getValue(userId)
        assertEquals("Lin Wen", kept.realName)
        assertEquals("110101199003078515", kept.identityNumber)
        assertEquals(UserModel.VerifyStatus.IdNumber, Models.userModel.identityInfo!!.verifyStatus)
    }
}
