package com.aldavia.boba.room

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.dialog.RoomOtherOperateDialog
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.garlerix.model.Models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.HomeEndpoints
import java.time.Duration

/** Job 4, the room's cover, as the room's settings open it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RoomCoverTest {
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
        idle()
        (settings!!.mBinding.roomBgSettingLayout as View).performClick()
        var list: RecyclerView? = null
        StandInTests.await {
            list = settings!!.mChannelCoverSettingDialog?.view?.findViewById(R.id.room_bg_rv)
            (list?.childCount ?: 0) == 2
        }
        idle()
        list!!.getChildAt(1).performClick()
        var detail: ChannelCoverDetailDialogFragment? = null
        StandInTests.await {
            detail = settings!!.mChannelCoverSettingDialog!!.detailFragment
            detail?.view != null
        }
        assertEquals(covers[1], detail!!.coverUrl)
        idle()
        detail!!.binding.setButton.performClick()
        StandInTests.await { room.avatarUrl == covers[1] }
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "Cover set" }
    }

    private fun find(manager: FragmentManager, tag: String): Fragment? =
        manager.findFragmentByTag(tag) ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, tag) }
}
