package com.aldavia.boba.room

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.titlebar.ToolbarTitle
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.common.toolbar.TextTitleBarView
import app.room2.SelectDialog2
import com.aldavia.boba.room.dialog.RoomModeSelectDialog
import com.aldavia.boba.room.dialog.RoomOtherOperateDialog
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.garlerix.model.Models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.HomeEndpoints
import java.time.Duration

/** Job 4, the room's settings and modes, from the room's "more" menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RoomSettingsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    private var roomScreen: ActivityController<RoomActivity>? = null

    @After
    fun leaveTheRoom() = StandInTests.leaveRoom(roomScreen)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The owner opens "Room settings" in the room's "more" menu: a 3-digit password is refused with the app's message
     * and nothing changes; a new name is saved in the room and shown in the room's title.
     */
    @Test
    fun theOwnerRenamesTheRoomInItsSettings() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val room = HomeEndpoints.Room("set$me", "Old Name", me)
        server.store.home.rooms.add(room)

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        StandInTests.await { template.channelNameView.text.toString() == "Old Name" }
        idle()
        activity.findViewById<View>(R.id.room_moreset)!!.performClick()
        var menu: RoomOtherOperateDialog? = null
        StandInTests.await {
            menu = find(activity.supportFragmentManager, "RoomOtherOperateDialog") as RoomOtherOperateDialog?
            menu?.view?.findViewById<RecyclerView>(R.id.room_other_operate)?.let { StandInTests.shows(it, "Room settings") } == true
        }
        idle()
        menu!!.operate.getChildAt(0).performClick()
        var settings: RoomSetInfoDialog? = null
        StandInTests.await {
            settings = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as RoomSetInfoDialog?
            settings?.view != null
        }
        val view = settings!!.requireView()
        val name = view.findViewById<EditText>(R.id.info_page_recreations_room_name)!!
        assertEquals("Old Name", name.text.toString())
        val bar = (settings!!.mBinding.titleBar as TextTitleBarView).toolbar as ToolbarTitle
        val save = bar.getMenuView().findViewWithTag<View>(1)!!
        val clickable = generateSequence(save) { it.parent as? View }.first { it.hasOnClickListeners() }

        view.findViewById<EditText>(R.id.info_page_room_psw)!!.setText("123")
        name.setText("Night Owls")
        idle()
        clickable.performClick()
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "The password must have 4 digits" }
        assertEquals("Old Name", room.channelName)

        view.findViewById<EditText>(R.id.info_page_room_psw)!!.setText("")
        idle()
        clickable.performClick()
        StandInTests.await { room.channelName == "Night Owls" }
        StandInTests.await { template.channelNameView.text.toString() == "Night Owls" }
    }

    /**
     * The owner picks "Room mode" in the "more" menu and a mode the room was once in: the confirmation switches the
     * room to that mode under the name it had there, and the app tells so.
     */
    @Test
    fun theOwnerSwitchesTheRoomsMode() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val room = HomeEndpoints.Room("mode$me", "Day Room", me)
        server.store.home.rooms.add(room)
        server.store.rooms.modes[31] = "Karaoke"
        server.store.rooms.modeNames["${room.channelId}:31"] = "Karaoke Night"

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        idle()
        activity.findViewById<View>(R.id.room_moreset)!!.performClick()
        var item: View? = null
        StandInTests.await {
            val menu = find(activity.supportFragmentManager, "RoomOtherOperateDialog") as RoomOtherOperateDialog?
            item = menu?.view?.findViewById<RecyclerView>(R.id.room_other_operate)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { StandInTests.shows(it, "Room mode") }
            }
            item != null
        }
        idle()
        item!!.performClick()
        var mode: View? = null
        StandInTests.await {
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<RoomModeSelectDialog>().firstOrNull()
            mode = sheet?.modeRecyclerView?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { StandInTests.shows(it, "Karaoke") } }
            mode != null
        }
        idle()
        mode!!.performClick()
        StandInTests.await { ShadowDialog.getLatestDialog() is SelectDialog2 && ShadowDialog.getLatestDialog().isShowing }
        Thread.sleep(500) // the confirmation swallows a tap within 400 ms of the last one (wall clock)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_cancel)!!.performClick()
        StandInTests.await { room.menuId == 31 }
        assertEquals("Karaoke Night", room.channelName)
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "Switched to Karaoke" }
    }

    private fun find(manager: FragmentManager, tag: String): Fragment? =
        manager.findFragmentByTag(tag) ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, tag) }
}
