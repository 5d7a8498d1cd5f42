package com.aldavia.boba.room

import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.HomeEndpoints
import java.time.Duration

/** Job 4, the voice room: joining a room the server holds opens RoomActivity showing it; its menu's quit, once confirmed, leaves it. */
@RunWith(RobolectricTestRunner::class)
class RoomJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
            org.robolectric.shadows.ShadowLog.stream = System.out
        }
    }

    @Test
    fun aRoomIsEnteredShownAndLeft() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val owner = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("room" + owner.accountId, "Tea House", owner.userId)
        server.store.home.rooms.add(room)

        val activity = StandInTests.enterRoom(room.channelId).get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        assertEquals("Tea House", template.channelNameView.text.toString())
        assertEquals(setOf(me), server.store.rooms.members[room.channelId])

        // the room's buttons take no click within 800 ms of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        template.shareButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.room_menu_quit)!!.performClick()
        // the tip asks first; its left button leaves
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_left)!!.performClick()
        StandInTests.await { server.store.rooms.members[room.channelId].isNullOrEmpty() }
        assertNull(Models.channelModel.currentChannel)
        assertTrue(activity.isFinishing)
    }
}
