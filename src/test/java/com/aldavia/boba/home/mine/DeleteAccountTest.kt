package com.aldavia.boba.home.mine

import android.os.Looper
import android.view.View
import app.room2.SelectDialog2
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 16, deleting the account: confirmed in DeleteAccountActivity's dialog, the server drops it and the app goes back to the start. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun aConfirmedDeletionRemovesTheAccountAndGoesBackToTheStart() {
        val server = StandInTests.server
        StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId
        val app = shadowOf(RuntimeEnvironment.getApplication())

        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.sure_delete_account)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SelectDialog2
        assertEquals(screen.getString(R.string.logout1_confirm_warm), dialog.titleView.text.toString())
        while (app.nextStartedActivity != null) Unit
        // the dialog takes no click within 400 ms of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.cancelButton.performClick()

        StandInTests.await { Models.userModel.loggedUser == null }
        assertFalse(server.store.users.containsKey(userId))
        assertNull(server.store.identities.entries.firstOrNull { it.value == userId })
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
