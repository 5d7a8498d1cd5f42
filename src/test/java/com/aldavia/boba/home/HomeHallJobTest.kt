/*
 * Tests the hall of the main screen against the StandInTests server. Most tests call
 * hallWithOneMenu first: it logs in a new user and gives the hall a single menu, 7, through the
 * online config. A test then adds rooms or banners to the server's store, builds MainActivity, and
 * waits with StandInTests.await until the views show that data. Some tests then tap views and
 * check which activity started and who the store lists as room members. Models and the store keep
 * their state from test to test, so this test's rooms carry the phone number in their names. texts
 * and find walk the view tree; added walks the fragment managers.
 */
package com.aldavia.boba.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import com.aldavia.boba.R
import com.aldavia.boba.room.mode.RoomModeSettingFragment
import com.aldavia.boba.room.template.RoomTemplateFragment
import org.robolectric.android.controller.ActivityController
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.aldavia.boba.home.hall.newhall.HomeHotFragment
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
            // The app's Log output goes to standard output, so it can be seen next to the test's
            // output.
            ShadowLog.stream = System.out
        }
    }

    /**
     * Collects texts depth-first, in each group's child order, so rows laid out top to bottom come
     * out in that order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val store get() = StandInTests.server.store

    /** Logs in a new user and gives the hall one menu, 7; gives the phone. */
    private fun hallWithOneMenu(): String {
        val phone = StandInTests.logInNewUser()
        // The config entry must be in the store before loadOnlineConfig fetches it, so that a hall
        // built afterwards reads only this one menu.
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
        // Menu 8's room has the highest count (50), but it must not be shown, since the hall has
        // only menu 7.
        store.home.rooms.add(HomeEndpoints.Room("o$phone", "Other menu $phone", owner, menuId = 8).apply { onlineNumber = 50 })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shown = emptyList<String>()
        StandInTests.await {
            shown = texts(main.window.decorView).filter { it.endsWith(phone) }
            // Only texts ending in this phone count, so rooms that earlier tests left in the store
            // are skipped.
            shown.size >= 2
        }
        // Busy room (9 online) comes before Quiet room (2 online), and nothing from menu 8
        // appears.
        org.junit.Assert.assertEquals(listOf("Busy room $phone", "Quiet room $phone"), shown)
    }

    // a screen tall enough for the banner block, which goes after the first rooms
    @Test @Config(qualifiers = "h2000dp")
    fun theHallsBannerOpensItsPageAndARoomTappedIsEntered() {
        val phone = hallWithOneMenu()
        val me = Models.userModel.loggedUser!!.userId
        // The banners are cleared first, so this test's banner is the only one in the pager's
        // data.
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
            // Waits for a pager whose data is filled, since the banner block may be built before
            // its banners arrive.
            banner = find(main.window.decorView) { it is BannerViewPager && it.data.isNotEmpty() } as BannerViewPager?
            banner != null
        }
        assertEquals(listOf("News $phone"), banner!!.data.map { (it as MainModel.Banner).title })
        // A DOWN and then an UP at (10, 10) form one tap on the pager's current page.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            banner!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        val page = shadowOf(main).nextStartedActivity
        // The banner's page opens in AgreementActivity, with the banner's URL passed as
        // "AgreementUrl".
        assertEquals(AgreementActivity::class.java.name to "${store.baseUrl}news", page.component!!.className to page.getStringExtra("AgreementUrl"))

        // the row's own view (the list's child) takes the tap
        var item: View = row!!
        // Climbs from the name's TextView up to the RecyclerView's direct child, the view that
        // takes the tap.
        while (item.parent !is RecyclerView) item = item.parent as View
        // Moves the clock on 1 s first, because the app's debounced clicks drop a tap that comes
        // too soon after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        item.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Entering the room goes through the server first, so the test waits for the start instead
        // of reading it at once.
        StandInTests.await { app.peekNextStartedActivity() != null }
        assertEquals(RoomActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(setOf(me), store.rooms.members[room.channelId])
        // The test leaves the channel, so the next test does not start inside this room.
        Models.channelModel.quitChannel()
    }

    /** Every fragment added under [manager], its children's included. */
    private fun added(manager: FragmentManager): List<Fragment> =
        manager.fragments.filter { it.isAdded }.flatMap { listOf(it) + added(it.childFragmentManager) }

    /** Another tab of the main screen pauses the hall's room list, as it pauses the hall; the hall again resumes it. */
    @Test
    fun anotherTabPausesTheHallsRoomListAndTheHallResumesIt() {
        hallWithOneMenu()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: HomeHotFragment? = null
        StandInTests.await {
            // added searches child managers too, because the room list sits below the hall's own
            // fragment; exactly one instance must be found.
            list = added(main.supportFragmentManager).filterIsInstance<HomeHotFragment>().singleOrNull()
            list?.lifecycle?.currentState == Lifecycle.State.RESUMED
        }
        // Taps itemOne and then itemTwo. Before each tap the clock moves on 1 s for the debounce,
        // and after it the looper is idled so the tab switch runs. The list's state is recorded
        // after each tap.
        val states = listOf(main.binding.itemOne, main.binding.itemTwo).map { tab ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            list!!.lifecycle.currentState
        }
        // STARTED means the list is paused but not stopped; RESUMED means it is back.
        assertEquals(listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED), states)
    }

    /** Taps the hall's create button of a new main screen; gives the room screen it opens. */
    private fun tapCreate(): ActivityController<RoomActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.ivCreateRoom)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits for RoomActivity by name. peekNextStartedActivity leaves the intent queued, so
        // nextStartedActivity can take it for the build.
        StandInTests.await { app.peekNextStartedActivity()?.component?.className == RoomActivity::class.java.name }
        return Robolectric.buildActivity(RoomActivity::class.java, app.nextStartedActivity).setup()
    }

    /** A user who owns no room taps create, picks a mode, names the room and saves: the room is made and entered, as its owner. */
    @Test
    fun theCreateButtonMakesTheUsersRoomAndEntersIt() {
        hallWithOneMenu()
        val me = Models.userModel.loggedUser!!
        val screen = tapCreate()
        // The room dialog's child manager is looked up again on each call instead of being kept.
        val fragments = { screen.get().supportFragmentManager.findFragmentByTag("EditRoomInfoDialog")!!.childFragmentManager }
        var mode: View? = null
        StandInTests.await {
            val list = fragments().findFragmentByTag("RoomModeSelectFragment")?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            // Picks the laid-out row of the mode list that shows "Music"; rows that are not laid
            // out are not children and cannot match.
            mode = list?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { StandInTests.shows(it, "Music") } }
            mode != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        mode!!.performClick()
        var name: EditText? = null
        StandInTests.await {
            // While the setting fragment has no view yet, the lambda returns false, so the wait
            // goes on.
            name = find(fragments().findFragmentByTag("RoomModeSettingFragment")?.view ?: return@await false) { it is EditText } as EditText?
            name != null
        }
        // The name includes accountId, so it is unique to this test's user and can be checked on
        // the room screen afterwards.
        name!!.setText("Own Room ${me.accountId}")
        (fragments().findFragmentByTag("RoomModeSettingFragment") as RoomModeSettingFragment).binding.submitBt.performClick()

        val template = screen.get().supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        StandInTests.await { template.channelNameView.text.toString() == "Own Room ${me.accountId}" }
        // The owner line shows "ID: " followed by the account id, not the user id.
        assertEquals("ID: ${me.accountId}", template.ownerIdView.text.toString())
        val room = store.home.rooms.single { it.ownerId == me.userId }
        // The store must hold exactly one room of this user, with the typed name, menu 2, and this
        // user as its only member.
        assertEquals(listOf("Own Room ${me.accountId}", 2, setOf(me.userId)), listOf(room.channelName, room.menuId, store.rooms.members[room.channelId]))
        // Leaving the room closes its screen, so the next test starts outside a room.
        StandInTests.leaveRoom(screen)
    }

    /** A user whose room exists (the login's room, with its labels) taps create: that same room is made again and entered. */
    @Test
    fun theCreateButtonBringsBackTheUsersOwnRoom() {
        val phone = hallWithOneMenu()
        val me = Models.userModel.loggedUser!!
        val room = HomeEndpoints.Room("own$phone", "Old Own Room $phone", me.userId, menuId = 1).apply { labels = "1" }
        store.home.rooms.add(room)
        // Logging in again comes after the room is added to the store, so this login is made while
        // the room exists.
        StandInTests.logIn(phone)
        val screen = tapCreate()

        val template = screen.get().supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        StandInTests.await { template.channelNameView.text.toString() == room.channelName }
        // The user still owns only that same room: create did not add a second one.
        assertEquals(listOf(room), store.home.rooms.filter { it.ownerId == me.userId })
        assertEquals(setOf(me.userId), store.rooms.members[room.channelId])
        StandInTests.leaveRoom(screen)
    }

    /**
     * Depth-first search that returns the first view, the root included, that passes the test, or
     * null if none does.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }
}
