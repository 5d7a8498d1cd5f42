package com.aldavia.boba.room.template

import android.os.Looper
import android.view.View
import app.core.AppNavigator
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.HomeEndpoints
import standin.server.RoomPlayEndpoints
import java.time.Duration

/**
 * Job 4b, the cinema: a video room shows its template with the room's play list from the server; the play button
 * plays the video of that list the room is showing, in the room's player.
 */
@RunWith(RobolectricTestRunner::class)
class RoomCinemaJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    private var roomScreen: RoomActivity? = null

    /** Leaves the room, so that the next test starts outside one. */
    @After
    fun leave() {
        roomScreen?.quitRoom()
    }

    @Test
    fun theCinemaPlaysTheVideoOfItsPlayList() {
        val server = StandInTests.server
        var config = false
        Models.mainModel.loadOnlineConfig { ok, _ -> config = ok }
        StandInTests.await { config }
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

        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        AppNavigator.joinRoom(null, room.channelId)
        StandInTests.await { app.peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(RoomActivity::class.java, app.nextStartedActivity).setup().get()
        roomScreen = activity
        var template: TvRoomTemplateFragment? = null
        StandInTests.await {
            template = activity.supportFragmentManager.findFragmentByTag("TvRoomTemplateFragment") as TvRoomTemplateFragment?
            template?.view != null && Models.cinemaModel.roomTvPlayList.value?.size == 2
        }
        assertEquals(listOf("Sea", "Forest"), Models.cinemaModel.roomTvPlayList.value!!.map { it.name })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        template!!.requireView().findViewById<View>(R.id.video_play_pause)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CinemaModel.PlayerState.Play, Models.cinemaModel.cinemaPlayerInfo!!.playState)
        assertEquals(forest.url, Models.cinemaModel.cinemaPlayerImpl().player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
