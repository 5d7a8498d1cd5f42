package com.aldavia.boba.room.dialog

import android.os.Looper
import app.room.tvcallbacks.RoomActivityAction
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.RoomActivity
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.Models
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.HomeEndpoints
import standin.server.RoomPlayEndpoints
import java.io.File
import java.time.Duration

/**
 * Job 4b, the room's music: the music box (as the room menu's music entry opens it for a seated user) lists the
 * server's hot songs; a song's download button adds it to the user's list on the server and downloads it (the
 * served FileDownloader, from the stand-in); the list's play button then plays the downloaded file.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMusicJobTest {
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
    fun aHotSongIsAddedDownloadedAndPlayed() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = server.store.users.getValue(Models.userModel.loggedUser!!.userId)
        val room = HomeEndpoints.Room("room" + me.accountId, "Music House", me.userId)
        server.store.home.rooms.add(room)
        val song = RoomPlayEndpoints.Song(31, "Moon River", "Ann", server.url + "music/moon-river.mp3", ByteArray(4096) { it.toByte() })
        server.store.roomPlay.songs.add(song)

        StandInTests.bindDownloadService()

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()

        // as the music entry opens it once the audio permission is granted
        RoomActivityAction(activity, 7).invoke()
        var box: RoomMusicBoxDialog? = null
        StandInTests.await {
            box = activity.supportFragmentManager.findFragmentByTag("RoomMusicBoxDialog") as RoomMusicBoxDialog?
            box?.dialog != null && box!!.musicBoxOnlineHotRecycler.childCount == 1 && StandInTests.shows(box!!.musicBoxOnlineHotRecycler, "Moon River")
        }
        box!!.musicBoxOnlineHotRecycler.getChildAt(0).findViewById<com.aldavia.boba.common.MusicButton>(R.id.music_button)!!.performClick()
        // FileDownloader hands its messages to the main thread at short intervals: the clock moves while waiting
        StandInTests.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); LiveDataHelpers.musicPlayer().playlist.size == 1 }
        assertEquals(setOf(31), server.store.roomPlay.myMusic[me.userId])
        val file = File(LiveDataHelpers.musicPlayer().playlist[0].path)
        assertArrayEquals(song.bytes, file.readBytes())

        // the mixing starts the file from its beginning
        Models.channelMedia.audioMixingCurrentPosition = 5_000
        box!!.musicListSongPausePlayButton.performClick()
        assertTrue(LiveDataHelpers.musicPlayer().playing)
        assertEquals(file.path, LiveDataHelpers.musicPlayer().currentPath)
        assertEquals("Moon River", box!!.musicListSongName.text.toString())
        assertEquals(0, Models.channelMedia.audioMixingCurrentPosition)
    }
}
