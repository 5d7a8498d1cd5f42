package com.aldavia.boba.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.user.login.AgreementActivity
import com.garlerix.model.MainModel
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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

    private val store get() = StandInTests.server.store

    /** Logs in a new user and gives the hall one menu, 7; gives the phone. */
    private fun hallWithOneMenu(): String {
        val phone = StandInTests.logInNewUser()
        store.onlineConfig["lobbyLabels"] = listOf(mapOf("menuid" to 7, "menudesc" to "Party", "indexLabelType" to 0, "columnType" to 2))
        StandInTests.loadOnlineConfig()
        return phone
    }

    @Test
    fun theHallListsTheRoomsOfItsMenu() {
        val phone = hallWithOneMenu()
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

    // a screen tall enough for the banner block, which goes after the first rooms
    @Test @Config(qualifiers = "h2000dp")
    fun theHallsBannerOpensItsPageAndARoomTappedIsEntered() {
        val phone = hallWithOneMenu()
        val me = Models.userModel.loggedUser!!.userId
        store.home.banners.clear()
        store.home.banners.add(HomeEndpoints.Banner(1, 1, "", 2, "${store.baseUrl}news", "News $phone"))
        val room = HomeEndpoints.Room("e$phone", "Entry room $phone", me, menuId = 7).apply { onlineNumber = 99 }
        store.home.rooms.add(room)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var row: View? = null
        StandInTests.await {
            row = find(main.window.decorView) { it is TextView && it.text.toString() == room.channelName }
            row != null
        }
        var banner: BannerViewPager? = null
        StandInTests.await {
            banner = find(main.window.decorView) { it is BannerViewPager && it.data.isNotEmpty() } as BannerViewPager?
            banner != null
        }
        assertEquals(listOf("News $phone"), banner!!.data.map { (it as MainModel.Banner).title })
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            banner!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        val page = shadowOf(main).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name to "${store.baseUrl}news", page.component!!.className to page.getStringExtra("AgreementUrl"))

        // the row's own view (the list's child) takes the tap
        var item: View = row!!
        while (item.parent !is RecyclerView) item = item.parent as View
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        item.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        StandInTests.await { app.peekNextStartedActivity() != null }
        assertEquals(RoomActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(setOf(me), store.rooms.members[room.channelId])
        Models.channelModel.quitChannel()
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }
}
