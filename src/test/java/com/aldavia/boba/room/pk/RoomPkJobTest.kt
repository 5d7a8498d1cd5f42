package com.aldavia.boba.room.pk

import android.os.Looper
import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.CreatePkDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.Models
import com.garlerix.model.PKModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.HomeEndpoints
import standin.server.RoomEndpoints
import java.time.Duration

/**
 * Job 4b, the room's PK: the owner opens the PK panel of the room; a one-against-one PK without two chosen players is
 * refused with the app's message; a team PK on the server's first topic starts, the room turns to the PK template and
 * the scoreboard shows the round; a gift from the gift panel to a guest on a red seat scores for the red team.
 */
@RunWith(RobolectricTestRunner::class)
class RoomPkJobTest {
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
    fun theOwnerStartsATeamPkThatGiftsScore() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = server.store.users.getValue(Models.userModel.loggedUser!!.userId)
        val room = HomeEndpoints.Room("room" + me.accountId, "PK House", me.userId)
        server.store.home.rooms.add(room)
        // a guest on seat 1 (the red team's side), a rose to give
        val guest = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Guest" }
        server.store.rooms.members[room.channelId] = linkedSetOf(guest.userId)
        server.store.rooms.seatsOf(room.channelId)[1] = guest.userId
        server.store.rooms.gifts.add(RoomEndpoints.Gift(7, "Rose", 10))
        server.store.wallet.diamonds[me.userId] = 100

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()

        // as the room menu's "create PK" item opens it
        val dialog = CreatePkDialogFragment()
        XBBaseDialogFragment.showAllowingStateLoss(dialog, activity.supportFragmentManager, "")
        fun page(index: Int): View {
            var view: View? = null
            StandInTests.await {
                view = activity.supportFragmentManager.findFragmentByTag("f$index")?.view
                view != null && StandInTests.shows(view!!, "Best song")
            }
            return view!!
        }
        // the create button ends the page's list
        fun createButton(page: View): View {
            val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idle()
            return page.findViewById(R.id.create_button)!!
        }
        // one against one: no players chosen
        createButton(page(0)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请选择2个人", ShadowToast.getTextOfLatestToast())
        assertNull(server.store.roomPlay.runningPk(room.channelId))

        dialog.requireView().findViewById<ViewPager2>(R.id.pk_view_pager)!!.setCurrentItem(1, false)
        createButton(page(1)).performClick()
        StandInTests.await { activity.supportFragmentManager.findFragmentByTag("PKRoomTemplateFragment")?.view != null }
        val pk = server.store.roomPlay.runningPk(room.channelId)!!
        assertEquals(1, pk.type)
        assertEquals("Best song" to 3 * 60_000L, pk.topic to pk.duration)
        assertEquals(PKModel.PkGameType.TeamVsTeam, Models.pkModel.pkGameInfo!!.type)
        // the scoreboard's thumbnail shows; tapped, it opens the team scoreboard with the round
        val thumbnail = activity.binding.thumbnailScordboard
        assertEquals(View.VISIBLE, thumbnail.visibility)
        thumbnail.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, activity.binding.teamScordboard.visibility)
        assertTrue(StandInTests.shows(activity.binding.teamScordboard, "Best song"))
        // the panel closes once the PK has started
        StandInTests.await { !dialog.isAdded }

        // a rose for the guest from the gift panel scores 10 for the red team
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.room_gift)!!.performClick()
        var panel: PelmeRelDialog? = null
        StandInTests.await {
            panel = activity.supportFragmentManager.findFragmentByTag("PelmeRelDialog") as PelmeRelDialog?
            (panel?.binding?.rvReceiver?.childCount ?: 0) > 0
        }
        panel!!.binding!!.rvReceiver.getChildAt(0).performClick()
        val gifts = panel!!.pageViews[0] as RecyclerView
        StandInTests.await { gifts.childCount == 1 && StandInTests.shows(gifts, "Rose") }
        gifts.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        panel!!.binding!!.giftSend.performClick()
        StandInTests.await { StandInTests.shows(activity.binding.teamScordboard, "10") }
        assertEquals(10 to 0, pk.redScore to pk.blueScore)
    }
}
