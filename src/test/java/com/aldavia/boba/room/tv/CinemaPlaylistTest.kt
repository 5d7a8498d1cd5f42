package com.aldavia.boba.room.tv

import android.content.ContentValues
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.zenretix.FavoritesState
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import com.aldavia.boba.room.tv.upload.VideoUploadManager
import com.garlerix.model.Models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.HomeEndpoints
import standin.server.RoomPlayEndpoints
import java.io.File
import java.time.Duration

/**
 * Job 4b, the cinema's own video lists: the player's star puts the playing video into the user's favourites, which
 * the favourites editor lists and removes from; a video uploaded from the device reaches the object store and the
 * user's uploads; a video set's audited videos are picked and its selected videos removed. Nothing in this version
 * of the program opens the editors, the set picker or the upload (the play list button only checks the list), so the
 * tests show them over the room and over a plain activity.
 */
@RunWith(RobolectricTestRunner::class)
class CinemaPlaylistTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // The value read here is dropped; only the read of StandInTests.server matters to this
            // hook, and it happens before any test runs.
            StandInTests.server
        }
    }

    /**
     * A getter, not a stored value, so each use reads StandInTests.server's store again and every
     * helper works on the same store the tests seed.
     */
    private val store get() = StandInTests.server.store
    /**
     * Only the first test enters a room and sets this; in the other tests it stays null when
     * leave() passes it on.
     */
    private var roomScreen: ActivityController<RoomActivity>? = null

    @After
    fun leave() = StandInTests.leaveRoom(roomScreen)

    /**
     * The main looper's clock moves a second ahead before the click, so two taps in a row are a
     * second apart; idle() afterwards runs what the click posted, so the caller's next check sees
     * its effect.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row of [list] whose title is [title]. */
    private fun row(list: RecyclerView, title: String): View {
        var row: View? = null
        StandInTests.await {
            // A RecyclerView adds row views only when it is laid out, and nothing else lays out
            // these lists here, so each polling round measures and lays it out at 1080 by 1920
            // pixels before searching.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Only rows laid out inside that area are searched, matched on the exact text of their
            // video_name view; the first match wins.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.video_name)?.text?.toString() == title }
            row != null
        }
        return row!!
    }

    /**
     * Reads only the rows of the last layout and requires a video_name view in each, so callers
     * lay the list out with row() first in the same await.
     */
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.video_name)!!.text.toString() }

    /**
     * Takes the store's next video id and increments it under the lock, so two videos made here
     * never share an id; "Sea" gets baseUrl plus "videos/Sea.mp4". The video is not put into
     * store.cinema.videos; tests that need that add it themselves.
     */
    private fun newVideo(name: String, uploaderId: String) = synchronized(store) {
        RoomPlayEndpoints.Video(store.cinema.nextVideoId++, name, store.baseUrl + "videos/$name.mp4", uploaderId)
    }

    /**
     * The type goes in under "EditTypeKeyId": these tests pass 1 to edit the favourites and 2 for
     * the uploads.
     */
    private fun editor(host: AppCompatActivity, type: Int): MyZenreTixEditFragment {
        val editor = MyZenreTixEditFragment().apply { arguments = bundleOf("EditTypeKeyId" to type) }
        editor.show(host.supportFragmentManager, "MyZenreTixEditFragment")
        // show() commits the fragment asynchronously, so the view is awaited before callers search
        // it.
        StandInTests.await { editor.view != null }
        return editor
    }

    @Test
    fun theStarredVideoIsInTheFavouritesAndTheOwnerRemovesOne() {
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val owner = store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("room" + owner.accountId, "Cinema", owner.userId, channelType = "VIDEO")
        val sea = newVideo("Sea", owner.userId)
        val forest = newVideo("Forest", owner.userId)
        synchronized(store) {
            store.home.rooms.add(room)
            store.roomPlay.cinemas[room.channelId] = RoomPlayEndpoints.Cinema().apply {
                playList.add(sea)
                playList.add(forest)
                playing = forest
            }
            // The favourites start as [sea]; starring the playing forest must append it, giving
            // [sea, forest] in that order.
            store.cinema.favourites[me] = mutableListOf(sea.videoId)
        }

        // the player's star puts the playing video into the favourites
        roomScreen = StandInTests.enterRoom(room.channelId, "TvRoomTemplateFragment")
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("TvRoomTemplateFragment") as TvRoomTemplateFragment
        tap(template.playerHolder!!.playerView.findViewById(R.id.video_star)!!)
        StandInTests.await { synchronized(store) { store.cinema.favourites[me] == listOf(sea.videoId, forest.videoId) } }

        // the favourites editor lists them; the one picked is removed on confirming
        val editor = editor(activity, 1)
        val list = editor.requireView().findViewById<RecyclerView>(R.id.video_favorite_content)!!
        // Tapping Sea selects it; the following row() call only waits until Forest is laid out
        // too, so the count title is read once both rows exist.
        tap(row(list, "Sea"))
        row(list, "Forest")
        assertEquals("已选择1项", editor.requireView().findViewById<TextView>(R.id.edit_mode_count_title)!!.text.toString())
        tap(editor.requireView().findViewById(R.id.edit_mode_delete_selected)!!)
        // button_right of the confirmation dialog confirms the removal.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_right)!!)
        StandInTests.await { synchronized(store) { store.cinema.favourites[me] == listOf(forest.videoId) } }
        StandInTests.await { row(list, "Forest"); titles(list) == listOf("Forest") }
    }

    @Test
    fun aVideoUploadedFromTheDeviceReachesTheObjectStoreAndTheUploads() {
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val app = RuntimeEnvironment.getApplication()
        // The bytes carry the user's id, so the check on store.uploads matches this upload and no
        // other test's.
        val bytes = "video bytes of $me".toByteArray()
        // the device's media store holds the video
        val uri = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, "trip-$me.mp4")
            put(MediaStore.Video.Media.SIZE, bytes.size.toLong())
            put(MediaStore.Video.Media.DURATION, 5_000L)
        })!!
        // The media store picks the file path itself; the DATA column gives it, and writing the
        // bytes there gives the upload manager a real file to read.
        val path = app.contentResolver.query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(bytes)

        val manager = VideoUploadManager.instance
        manager.refreshLocalVideos(app, true)
        manager.uploadAllPending()
        var video: VideoUploadManager.LocalVideoInfoBean? = null
        StandInTests.await {
            // Polls the manager's local list until one video reaches UpLoadOssFinish; the store
            // checks below run only after that.
            video = manager.getLocalVideoList().value.orEmpty().firstOrNull { it.upLoadType == VideoUploadManager.VideoStateType.UpLoadOssFinish }
            video != null
        }
        synchronized(store) {
            assertTrue(store.uploads.values.any { it.contentEquals(bytes) })
            // The user's uploads must hold exactly one video, named as the manager's local entry.
            assertEquals(listOf(video!!.name), store.cinema.uploads[me]!!.map { store.cinema.videos[it]!!.name })
        }

        // the uploads editor lists it
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = editor(host, 2).requireView().findViewById<RecyclerView>(R.id.video_favorite_content)!!
        row(list, video!!.name)
    }

    @Test
    fun aSetsAuditedVideoIsPickedAndItsSelectedVideoRemoved() {
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val beach = newVideo("Beach", me)
        val draft = newVideo("Draft", me)
        val setId = synchronized(store) {
            listOf(beach, draft).forEach { store.cinema.videos[it.videoId] = it }
            store.cinema.auditing.add(draft.videoId)
            store.cinema.uploads[me] = mutableListOf(beach.videoId, draft.videoId)
            (store.cinema.nextVideoId++).also { store.cinema.sets[it] = mutableListOf(beach.videoId, draft.videoId) }
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = VideoSetDetailSelectFragment().apply {
            arguments = bundleOf("VIDEO_ID" to setId, "SET_NAME" to "Holiday", "FROM_MY_UPLOAD_TAB" to true)
        }
        // commitNow attaches the picker at once, so its binding can be read on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, picker).commitNow()
        val list = picker.binding.selectRv

        // a tap picks an audited video; one still in audit is refused with the app's message
        tap(row(list, "Beach"))
        tap(row(list, "Draft"))
        assertEquals("该视频还在审核中", ShadowToast.getTextOfLatestToast())
        // The picks live in the FavoritesState view model scoped to the host activity: only beach,
        // since draft is still in auditing.
        assertEquals(listOf(beach.videoId), ViewModelProvider(host)[FavoritesState::class.java].items.map { it.videoId })

        // a long press turns on the delete; with nothing selected it asks nothing
        row(list, "Beach").performLongClick()
        assertEquals(View.VISIBLE, picker.binding.deleteButton.visibility)
        val before = ShadowDialog.getLatestDialog()
        tap(picker.binding.deleteButton)
        // assertSame compares the dialog objects, so any new dialog from the delete button would
        // fail here.
        assertSame(before, ShadowDialog.getLatestDialog())

        // the selected video leaves the user's uploads, the set and the list on confirming
        tap(row(list, "Draft"))
        tap(picker.binding.deleteButton)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_right)!!)
        // Deleting draft must take it out of both the user's uploads and the set, leaving [beach]
        // in each.
        StandInTests.await { synchronized(store) { store.cinema.uploads[me] == listOf(beach.videoId) && store.cinema.sets[setId] == listOf(beach.videoId) } }
        StandInTests.await { row(list, "Beach"); titles(list) == listOf("Beach") }
    }

    @Test
    fun aFavouriteDraggedBelowTheNextIsMovedThereAndADragTheServerRefusesIsUndone() {
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val (hill, lake, road) = listOf("Hill", "Lake", "Road").map { newVideo(it, me) }
        synchronized(store) {
            listOf(hill, lake, road).forEach { store.cinema.videos[it.videoId] = it }
            store.cinema.favourites[me] = mutableListOf(hill.videoId, lake.videoId, road.videoId)
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = editor(host, 1).requireView().findViewById<RecyclerView>(R.id.video_favorite_content)!!
        row(list, "Road")

        // the first row's handle is held, dragged one and a half rows down and let go
        fun dragFirstRowDown() {
            val row = list.getChildAt(0)
            val handle = row.findViewById<View>(R.id.edit_operation)!!
            // The handle's centre is taken in the list's coordinates by adding the handle's offset
            // to the row's.
            val x = row.left + handle.left + handle.width / 2f
            val y = row.top + handle.top + handle.height / 2f
            // Down at the handle, then moves of half and one and a half rows, then up: past the
            // second row's middle, so [Hill, Lake, Road] becomes [Lake, Hill, Road].
            for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to row.height * 0.5f,
                    MotionEvent.ACTION_MOVE to row.height * 1.5f, MotionEvent.ACTION_UP to row.height * 1.5f)) {
                // The down time is 0 for every event while the event time is the current uptime;
                // each event is recycled once dispatched.
                val event = MotionEvent.obtain(0L, SystemClock.uptimeMillis(), action, x, y + dy, 0)
                list.dispatchTouchEvent(event)
                event.recycle()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        dragFirstRowDown()
        StandInTests.await { synchronized(store) { store.cinema.favourites[me] == listOf(lake.videoId, hill.videoId, road.videoId) } }
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "移动成功" }

        // the last video left the favourites elsewhere: the server refuses the next drag and the row goes back
        synchronized(store) { store.cinema.favourites[me]!!.remove(road.videoId) }
        row(list, "Lake")
        dragFirstRowDown()
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "no such video" }
        // After the refusal the list shows Lake, Hill, Road again, while the store keeps [lake,
        // hill] unchanged.
        StandInTests.await { row(list, "Road"); titles(list) == listOf("Lake", "Hill", "Road") }
        assertEquals(listOf(lake.videoId, hill.videoId), synchronized(store) { store.cinema.favourites[me] })
    }
}
