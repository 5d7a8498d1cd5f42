package com.aldavia.boba.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import standin.server.HomeEndpoints

/** Job 3: the main screen opens on the hall, whose room list shows the rooms of its menu, busiest first. */
@RunWith(RobolectricTestRunner::class)
class HomeHallJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
            ShadowLog.stream = System.out
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHallListsTheRoomsOfItsMenu() {
        val store = StandInTests.server.store
        val phone = StandInTests.logInNewUser()
        store.onlineConfig["lobbyLabels"] = listOf(mapOf("menuid" to 7, "menudesc" to "Party", "indexLabelType" to 0, "columnType" to 2))
        var config = false
        Models.mainModel.loadOnlineConfig { ok, _ -> config = ok }
        StandInTests.await { config }
        val owner = Models.userModel.loggedUser!!.userId
        store.home.rooms.add(HomeEndpoints.Room("q$phone", "Quiet room $phone", owner, menuId = 7).apply { onlineNumber = 2 })
        store.home.rooms.add(HomeEndpoints.Room("b$phone", "Busy room $phone", owner, menuId = 7).apply { onlineNumber = 9 })
        store.home.rooms.add(HomeEndpoints.Room("o$phone", "Other menu $phone", owner, menuId = 8).apply { onlineNumber = 50 })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shown = emptyList<String>()
        StandInTests.await {
            shown = texts(main.window.decorView).filter { it.endsWith(phone) }
            shown.size >= 2
        }
        org.junit.Assert.assertEquals(listOf("Busy room $phone", "Quiet room $phone"), shown)
    }
}
