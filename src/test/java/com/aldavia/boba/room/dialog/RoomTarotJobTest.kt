package com.aldavia.boba.room.dialog

import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.chat.PublicChatFragment
import com.garlerix.model.Models
import com.garlerix.model.TarotModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.server.HomeEndpoints
import standin.server.RoomPlayEndpoints

/**
 * Job 4b, tarot: in a round that dealt the user three cards, the tarot dialog (as the seat's tarot emoji opens it)
 * reads the cards from the server when a card is tapped and shows them; shown, the cards are the server's and the
 * room's chat shows them as a tarot line; a second show in the same round is refused with the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class RoomTarotJobTest {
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
    fun dealtCardsAreReadAndShownOnce() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = server.store.users.getValue(Models.userModel.loggedUser!!.userId)
        val room = HomeEndpoints.Room("room" + me.accountId, "Tarot House", me.userId)
        server.store.home.rooms.add(room)
        server.store.rooms.seatsOf(room.channelId)[1] = me.userId
        val seat = RoomPlayEndpoints.TarotSeat(me.userId, 1, listOf(3 to 1, 7 to 2, 12 to 4))
        server.store.roomPlay.tarots[room.channelId] = RoomPlayEndpoints.Tarot(room.channelId, listOf(seat))

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        assertEquals(TarotModel.CardState.NotRead, Models.tarotModel.ownSeat!!.state)

        // as the seat's tarot emoji opens it
        fun open(): TarotDialog {
            Models.tarotModel.onOpenDialog()
            val dialog = TarotDialog()
            dialog.show(activity.supportFragmentManager, "TarotDialog")
            StandInTests.await { dialog.view != null }
            return dialog
        }
        val dialog = open()
        dialog.requireView().findViewById<View>(R.id.tarot_cart_first)!!.performClick()
        StandInTests.await { dialog.cards?.firstOrNull()?.revealed == true }
        assertEquals(listOf(3, 7, 12), dialog.cards!!.map { it.point })
        assertEquals(2, seat.state)
        dialog.requireView().findViewById<View>(R.id.tarot_cart_second)!!.performClick()
        dialog.requireView().findViewById<View>(R.id.tarot_cart_third)!!.performClick()
        // with all three open, the show button shows them and the dialog closes
        dialog.requireView().findViewById<View>(R.id.tarot_do_open)!!.performClick()
        StandInTests.await { !dialog.isAdded }
        assertEquals(3, seat.state)
        assertEquals(TarotModel.CardState.Shown, Models.tarotModel.ownSeat!!.state)
        // the room's public chat shows them as a tarot line with the three cards
        val chat = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment")!!
            .childFragmentManager.fragments.filterIsInstance<PublicChatFragment>().single().requireView()
        StandInTests.await {
            chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            chat.layout(0, 0, 1080, 1920)
            chat.findViewById<View>(R.id.ivCard3) != null
        }

        // shown once: showing again is refused
        val again = open()
        again.requireView().findViewById<View>(R.id.tarot_do_open)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.give_up_this_term), ShadowToast.getTextOfLatestToast())
        assertEquals(3, seat.state)
    }
}
