package com.aldavia.boba.room.template

import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.CinemaModel
import com.garlerix.model.Models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.server.HomeEndpoints
import standin.server.RoomPlayEndpoints
import java.time.Duration

/**
 * Job 4b, the cinema: a video room shows its cinema template; the player's play button plays the video of the room's
 * play list that the room is showing (the server's), in the room's player.
 */
@RunWith(RobolectricTestRunner::class)
class RoomCinemaJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
            org.robolectric.shadows.ShadowLog.stream = System.out
        }
    }

    private var roomScreen: ActivityController<RoomActivity>? = null

    /** Leaves the room and closes its screen, so that the next test starts outside one. */
    @After
    fun leave() = StandInTests.leaveRoom(roomScreen)

    @Test
    fun theCinemaPlaysTheRoomsVideo() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val owner = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("room" + owner.accountId, "Cinema", owner.userId, channelType = "VIDEO")
        server.store.home.rooms.add(room)
        val forest = RoomPlayEndpoints.Video(2, "Forest", server.url + "videos/forest.mp4", owner.userId)
        server.store.roomPlay.cinemas[room.channelId] = RoomPlayEndpoints.Cinema().apply {
            playList.add(RoomPlayEndpoints.Video(1, "Sea", server.url + "videos/sea.mp4", owner.userId))
            playList.add(forest)
            playing = forest
        }

        roomScreen = StandInTests.enterRoom(room.channelId, "TvRoomTemplateFragment")
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("TvRoomTemplateFragment") as TvRoomTemplateFragment

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        template.requireView().findViewById<View>(R.id.video_play_pause)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CinemaModel.PlayerState.Play, Models.cinemaModel.cinemaPlayerInfo!!.playState)
        assertEquals(forest.url, Models.cinemaModel.cinemaPlayerImpl().player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
