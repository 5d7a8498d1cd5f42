/*
 * Drives the hall's quick-match dialogs on MainActivity against the test server, whose store each
 * test fills directly. The first test seeds one match set of two menus, puts a room with three
 * online under the first menu only, shows MoreMatchInfoDialog and taps the "Party" entry. A
 * fragment lifecycle callback captures the MatchChannelDialogFragment that the tap creates, and
 * runUntil pumps the main looper until RoomActivity starts; the test then checks the matched
 * channel, the menu and the room's members. The second test asks for a match on a random menu with
 * no seeded room and waits for a SelectDialog showing the wait text.
 */
package com.aldavia.boba.home.hall.match

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.room2.SelectDialog
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import standin.server.HomeEndpoints
import standin.server.MatchEndpoints
import java.time.Duration

/**
 * Job 3, the hall's quick match: the "more" dialog lists the match entries by set, an entry's match dialog finds a
 * room of its menu and enters it, and with no room to match the app offers to create one. Nothing in this version's
 * hall shows the match list (its ChannelTabFragment is created by nothing), so the dialogs are shown on the main
 * screen directly.
 */
@RunWith(RobolectricTestRunner::class)
class MatchJobTest {
    /**
     * Reads StandInTests.server once before any test builds an activity, and routes Android log
     * output to the console.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
            ShadowLog.stream = System.out
        }
    }

    /**
     * A getter, so every use reads the store of the current StandInTests.server.
     */
    private val store get() = StandInTests.server.store

    /** Moves both clocks on (the dialog counts its polls in wall time) until [done]. */
    private fun runUntil(done: () -> Boolean) {
        // The budget is 100 rounds of 500 ms of looper time plus 100 ms of real sleep: at most 50
        // s of looper time and about 10 s of wall time.
        var rounds = 100
        // done() is checked before the counter, so the loop stops as soon as the condition holds.
        while (!done() && rounds-- > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(100)
        }
        // If the rounds run out, the last check fails the test with "not in time".
        assertTrue("not in time", done())
    }

    /**
     * A depth-first search that tests a view before its children and walks the children in index
     * order. It returns the first view that passes, or null.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    @Test
    fun theMoreEntriesListTheirSetsAndAnEntryMatchesARoomOfItsMenuAndEntersIt() {
        // The returned phone makes every seeded name unique to this run.
        val phone = StandInTests.logInNewUser()
        StandInTests.loadOnlineConfig()
        val me = Models.userModel.loggedUser!!.userId
        // A random five-digit menu id, so rooms seeded by other tests are unlikely to share it.
        val menu = (10_000..99_999).random()
        // Only this test's set remains for the dialog to list.
        store.match.sets.clear()
        store.match.sets.add(MatchEndpoints.ItemSet("Chat $phone", listOf(MatchEndpoints.Item(menu, "Party $phone"), MatchEndpoints.Item(menu + 1, "Games $phone"))))
        // Only `menu` gets a room; `menu + 1` ("Games") has none.
        val room = HomeEndpoints.Room("m$phone", "Match room $phone", me, menuId = menu).apply { onlineNumber = 3 }
        store.home.rooms.add(room)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the activities started during setup, so later reads see only those started by the
        // tap.
        while (app.nextStartedActivity != null) Unit

        val more = MoreMatchInfoDialog()
        more.show(main.supportFragmentManager, "MoreMatchInfoDialog")
        // "Games" is the set's last item, so once it is laid out the whole list has been bound.
        StandInTests.await { more.view != null && StandInTests.shownLaidOut(more.view!!, "Games $phone") }
        assertTrue(StandInTests.shows(more.view!!, "Chat $phone") && StandInTests.shows(more.view!!, "Party $phone"))
        assertEquals(View.GONE, more.view!!.findViewById<View>(R.id.loading)!!.visibility)

        var entry = find(more.view!!) { it is TextView && it.text.toString() == "Party $phone" }!!
        // Climbs from the text to the RecyclerView's direct child, so the click reaches the row
        // itself.
        while (entry.parent !is RecyclerView) entry = entry.parent as View
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the match dialog finds the room, shows the match and enters the room, then closes
        var match: MatchChannelDialogFragment? = null
        // Registered before the click so the fragment created by the tap is caught; false limits
        // this to fragments of this manager, not nested ones.
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is MatchChannelDialogFragment) match = f
            }
        }, false)
        entry.performClick()
        // Every started class name is kept, because other activities may start before
        // RoomActivity.
        val started = ArrayList<String>()
        runUntil {
            // generateSequence stops at the first null, so each round drains the whole queue of
            // started activities.
            generateSequence { app.nextStartedActivity }.forEach { started.add(it.component!!.className) }
            RoomActivity::class.java.name in started
        }
        // The matched channel must be the seeded room, and the fragment's menu must be the tapped
        // entry's menu.
        assertEquals(room.channelId to menu, match!!.matchResult!!.channelId to match!!.menuId)
        // The server's member set for the room must hold only this user.
        assertEquals(setOf(me), store.rooms.members[room.channelId])
        // Leaves the channel the match entered, then runs the looper's pending work.
        Models.channelModel.quitChannel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNoRoomToMatchTheAppOffersToCreateOne() {
        StandInTests.logInNewUser()
        StandInTests.loadOnlineConfig()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A fresh random menu with no room seeded for it, so the match can find nothing.
        main.showMatchDialog((10_000..99_999).random(), null)
        runUntil { ShadowDialog.getLatestDialog() is SelectDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && StandInTests.shows(dialog.window!!.decorView, main.getString(R.string.match_channel_dialog_fragment_wait)))
    }
}
