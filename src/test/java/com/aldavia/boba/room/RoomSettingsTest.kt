package com.aldavia.boba.room

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.titlebar.ToolbarTitle
import app.user.callbacks.ReportDialog
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.common.toolbar.TextTitleBarView
import app.room2.SelectDialog2
import com.aldavia.boba.room.dialog.RoomModeSelectDialog
import com.aldavia.boba.room.dialog.RoomOtherOperateDialog
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.aldavia.boba.room.dialog.RoomShieldDialog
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

/** Job 4, the room's settings, cover and modes, from the room's "more" menu; a guest's report of the room from it. */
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
        val settings = openSettings(activity)
        val view = settings.requireView()
        val name = view.findViewById<EditText>(R.id.info_page_recreations_room_name)!!
        assertEquals("Old Name", name.text.toString())
        val bar = (settings.mBinding.titleBar as TextTitleBarView).toolbar as ToolbarTitle
        val save = bar.getMenu().findViewWithTag<View>(1)!!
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
     * The owner picks "Room mode" in the "more" menu and a mode the room was once in: the confirmation's button that
     * reads OK switches the room to that mode under the name it had there, and the app tells so.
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
        tapMoreMenuItem(activity, "Room mode")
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
        val switch = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.button_cancel)!!
        assertEquals(activity.getString(R.string.boba_sure), switch.text.toString())
        switch.performClick()
        StandInTests.await { room.menuId == 31 }
        assertEquals("Karaoke Night", room.channelName)
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "Switched to Karaoke" }
    }

    /**
     * The owner opens the cover list in "Room settings" (the online config's covers), picks the second cover and sets
     * it in its detail page: the server's room holds the new cover, and the app says so.
     */
    @Test
    fun theOwnerChangesTheRoomsCover() {
        val store = StandInTests.server.store
        val covers = listOf("sea", "hill").map { "${store.baseUrl}cover/$it.png" }
        store.onlineConfig["chatChannelCovers"] = covers.mapIndexed { i, url -> mapOf("id" to "$i", "name" to "c$i", "coverUrl" to url) }
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val room = HomeEndpoints.Room("cover$me", "Cover Room", me)
        room.avatarUrl = covers[0]
        store.home.rooms.add(room)

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val settings = openSettings(activity)
        idle()
        (settings.mBinding.roomBgSettingLayout as View).performClick()
        var list: RecyclerView? = null
        StandInTests.await {
            list = settings.mChannelCoverSettingDialog?.view?.findViewById(R.id.room_bg_rv)
            (list?.childCount ?: 0) == 2
        }
        idle()
        list!!.getChildAt(1).performClick()
        var detail: ChannelCoverDetailDialogFragment? = null
        StandInTests.await {
            detail = settings.mChannelCoverSettingDialog!!.detailFragment
            detail?.view != null
        }
        assertEquals(covers[1], detail!!.coverUrl)
        idle()
        detail!!.binding.setButton.performClick()
        StandInTests.await { room.avatarUrl == covers[1] }
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "Cover set" }
    }

    /** A guest reports the room from its "more" menu: the report is kept against the owner, and the app leaves the room. */
    @Test
    fun aGuestReportsTheRoomAndLeavesIt() {
        val store = StandInTests.server.store
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val owner = synchronized(store) { store.userForIdentity("GUEST", "loud-owner$me") }
        val room = HomeEndpoints.Room("report$me", "Loud Room", owner.userId)
        synchronized(store) { store.home.rooms.add(room) }

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        idle()
        tapMoreMenuItem(activity, activity.getString(R.string.boba_jubao))
        val report = ShadowDialog.getLatestDialog() as ReportDialog
        report.findViewById<View>(R.id.report_content_2)!!.performClick()
        report.editText.setText("shouting")
        idle()
        report.findViewById<View>(R.id.button_submit)!!.performClick()
        StandInTests.await { synchronized(store) { store.reports.any { it.reporterId == me && it.targetId == owner.userId && it.type == 1 } } }
        StandInTests.await { synchronized(store) { me !in store.rooms.members[room.channelId].orEmpty() } }
    }

    /** The owner opens the blacklist in the room's settings: its 35 banned users come 30 first, the rest at the list's end. */
    @Test
    fun theRoomsBlacklistLoadsItsNextPageAtItsEnd() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val room = HomeEndpoints.Room("blk$me", "Strict", me)
        server.store.home.rooms.add(room)
        synchronized(server.store) {
            for (i in 1..35) {
                val banned = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Banned $i" }
                server.store.rooms.shielded["${room.channelId}:${banned.userId}"] = Long.MAX_VALUE
                server.store.rooms.shieldTypes["${room.channelId}:${banned.userId}"] = "FOREVER"
            }
        }

        roomScreen = StandInTests.enterRoom(room.channelId)
        val settings = openSettings(roomScreen!!.get())
        settings.requireView().findViewById<View>(R.id.info_page_blacklist)!!.performClick()
        var blacklist: RoomShieldDialog? = null
        StandInTests.await {
            blacklist = settings.childFragmentManager.findFragmentByTag("RoomShieldDialog") as RoomShieldDialog?
            blacklist?.adapter?.users?.size == 30
        }
        val list = blacklist!!.roomSetBlacklistRv
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StandInTests.await { blacklist!!.adapter!!.users.size == 35 }
    }

    /** The room's "more" menu opened, and its row showing [text] tapped once it shows. */
    private fun tapMoreMenuItem(activity: RoomActivity, text: String) {
        activity.findViewById<View>(R.id.room_moreset)!!.performClick()
        var item: View? = null
        StandInTests.await {
            val menu = find(activity.supportFragmentManager, "RoomOtherOperateDialog") as RoomOtherOperateDialog?
            item = menu?.view?.findViewById<RecyclerView>(R.id.room_other_operate)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { StandInTests.shows(it, text) }
            }
            item != null
        }
        idle()
        item!!.performClick()
    }

    /** Opens "Room settings" in the room's "more" menu, as the owner does, and gives its dialog once it shows. */
    private fun openSettings(activity: RoomActivity): RoomSetInfoDialog {
        idle()
        tapMoreMenuItem(activity, "Room settings")
        var settings: RoomSetInfoDialog? = null
        StandInTests.await {
            settings = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as RoomSetInfoDialog?
            settings?.view != null
        }
        return settings!!
    }

    private fun find(manager: FragmentManager, tag: String): Fragment? =
        manager.findFragmentByTag(tag) ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, tag) }
}
