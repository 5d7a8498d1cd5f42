/*
 * Tests SearchActivity against rooms and users seeded with the login phone as a suffix, typing
 * only part of a name. After typing, each test taps cancelSearch; the first test also taps the
 * room tab. The first test gathers every text in the window and expects only the matching room.
 * The second expects a found user to add a second pager page, then a name matching nothing to hide
 * the tab layout and show the rooms page's empty state.
 */
package com.aldavia.boba.home.hall.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.HomeEndpoints
import java.time.Duration

/** Job 3: SearchActivity finds the rooms whose name holds the typed text, from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    /**
     * Flattens the texts of all TextViews beneath the view, depth first; views of any other kind
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Moves the main looper a second on before each click.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun aSearchListsTheMatchingRooms() {
        val store = StandInTests.server.store
        val phone = StandInTests.logInNewUser()
        val owner = Models.userModel.loggedUser!!.userId
        store.home.rooms.add(HomeEndpoints.Room("l$phone", "Lychee$phone", owner))
        store.home.rooms.add(HomeEndpoints.Room("m$phone", "Mango$phone", owner))

        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // For phone 123, "ychee123" lies inside "Lychee123" but not inside "Mango123".
        search.searchInput.setText("ychee$phone")
        tap(search.cancelSearch)
        tap(search.searchRoomTab)
        var shown = emptyList<String>()
        StandInTests.await {
            // Filtering to the two seeded names ignores other tests' rooms. The wait ends at the
            // first hit, and the assert then rules Mango out.
            shown = texts(search.window.decorView).filter { it == "Lychee$phone" || it == "Mango$phone" }
            shown.isNotEmpty()
        }
        assertEquals(listOf("Lychee$phone"), shown)
    }

    @Test
    fun aSearchFindsAUserByNameAndShowsTheEmptyStateForNoMatch() {
        val store = StandInTests.server.store
        val phone = StandInTests.logInNewUser()
        // This user's nickname ends in "mquat$phone", which the next search types.
        store.userForIdentity("GUEST", "k$phone") { it.nickname = "Kumquat$phone" }

        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.searchInput.setText("mquat$phone")
        tap(search.cancelSearch)
        // a user found adds the users' page beside the rooms'
        StandInTests.await { search.pagerAdapter.itemCount == 2 }
        tap(search.searchUserLayout)
        StandInTests.await { StandInTests.shows(search.window.decorView, "Kumquat$phone") }

        // "Durian$phone" is in no seeded room or user name.
        search.searchInput.setText("Durian$phone")
        tap(search.cancelSearch)
        val empty = search.getString(R.string.search_room_fragment_no_room_result)
        // no user found: the tabs go; no room found: the rooms' page shows its empty state
        StandInTests.await { search.resultTabLayout.visibility == View.GONE }
        // noDataLayout is nullable; the !! fails the test if it was never made.
        assertEquals(View.VISIBLE, search.roomFragment.noDataLayout!!.visibility)
        assertEquals(true, StandInTests.shows(search.roomFragment.requireView(), empty))
    }
}
