package com.aldavia.boba.room

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.hall.search.SearchActivity
import com.garlerix.model.Models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.HomeEndpoints
import java.time.Duration

/**
 * Job 4: a locked room found in the search is entered with its password, typed in the PIN dialog; a user kicked out
 * of a room is refused.
 */
@RunWith(RobolectricTestRunner::class)
class LockedRoomTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    private var roomScreen: ActivityController<RoomActivity>? = null

    @After
    fun leaveTheRoom() = StandInTests.leaveRoom(roomScreen)

    /** Taps the room's row and gives the join dialog that opens (a new one each time): the PIN or the refusal panel. */
    private fun tapForPin(row: View, before: android.app.Dialog?): AlertDialog {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.performClick()
        StandInTests.await { ShadowDialog.getLatestDialog().let { it !== before && it is AlertDialog && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** The row of the room named [name] in the search's room results. */
    private fun searchedRow(name: String): View {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.searchInput.setText(name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        search.cancelSearch.performClick()
        StandInTests.await { search.roomFragment.view != null && search.roomFragment.recyclerView.childCount > 0 }
        return search.roomFragment.recyclerView.getChildAt(0)
    }

    private fun type(pin: AlertDialog, digits: String) =
        listOf(R.id.input_edit_one, R.id.input_edit_two, R.id.input_edit_three, R.id.input_edit_four)
            .forEachIndexed { i, id -> pin.findViewById<EditText>(id)!!.setText(digits[i].toString()) }

    /**
     * A tap on a locked room in the search results shows the PIN dialog; a wrong PIN is refused with the server's
     * message and no room opens; the right PIN opens RoomActivity on the room, with the password in its intent.
     */
    @Test
    fun aLockedRoomIsEnteredWithItsPin() {
        val store = StandInTests.server.store
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val host = store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("pin$phone", "Pinned$phone", host.userId)
        room.lockedStatus = 1
        store.rooms.passwords[room.channelId] = "2468"
        store.home.rooms.add(room)

        val item = searchedRow("inned$phone")
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.iv_live_room_lock_state)!!.visibility)
        val row = item.findViewById<View>(R.id.seatch_room_item)!!
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit

        val first = tapForPin(row, null)
        type(first, "1357")
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "wrong room password" }
        assertNull(app.peekNextStartedActivity())
        assertTrue(store.rooms.members[room.channelId].isNullOrEmpty())

        type(tapForPin(row, first), "2468")
        StandInTests.await { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(
            listOf(RoomActivity::class.java.name, room.channelId, "2468"),
            listOf(intent.component!!.className, intent.getStringExtra("channelId"), intent.getStringExtra("password"))
        )
        assertEquals(setOf(me), store.rooms.members[room.channelId])
        roomScreen = Robolectric.buildActivity(RoomActivity::class.java, intent).setup()
        StandInTests.await { roomScreen!!.get().supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment")?.view != null }
    }

    /** A user the owner kicked out gets the join's refusal panel (no PIN fields) and no room. */
    @Test
    fun aKickedOutUserIsRefusedWithThePanel() {
        val store = StandInTests.server.store
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val host = store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("out$phone", "Closed$phone", host.userId)
        store.home.rooms.add(room)
        store.rooms.kickedOut.add("${room.channelId}:${Models.userModel.loggedUser!!.userId}")

        val row = searchedRow("losed$phone").findViewById<View>(R.id.seatch_room_item)!!
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        val panel = tapForPin(row, ShadowDialog.getLatestDialog())
        assertEquals(
            listOf(View.GONE, View.VISIBLE),
            listOf(panel.findViewById<View>(R.id.input_password_ll)!!.visibility, panel.findViewById<View>(R.id.input_refuse_join)!!.visibility)
        )
        assertNull(app.peekNextStartedActivity())
        assertTrue(store.rooms.members[room.channelId].isNullOrEmpty())
    }
}
