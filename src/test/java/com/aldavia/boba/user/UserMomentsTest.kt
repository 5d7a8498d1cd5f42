/*
 * Checks that another user's profile lists only that user's moments when its moments tab is
 * opened. It logs in a fresh user and puts two users into the server's store, each with one moment
 * at the head of the moments list. It then opens UserDetailActivityNew for the first of them and
 * clicks the moments tab. It waits for UserMomentTabFragment's view, lays that view out until the
 * owner's text shows, and only then asserts that the other user's text is absent.
 */
package com.aldavia.boba.user

import android.content.Intent
import android.os.Looper
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.server.MomentEndpoints
import java.time.Duration

/** Job 6, a user's moments: the moments tab of another user's profile lists that user's moments and no one else's. */
@RunWith(RobolectricTestRunner::class)
class UserMomentsTest {
    companion object {
        /**
         * Reads StandInTests.server before any test, so whatever its getter sets up exists before
         * an activity is built; ShadowLog then sends the app's log output to standard output.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
            ShadowLog.stream = System.out
        }
    }

    @Test
    fun theMomentsTabListsTheUsersOwnMoments() {
        val store = StandInTests.server.store
        val phone = StandInTests.logInNewUser()
        StandInTests.loadOnlineConfig()
        // Both texts end in the phone of this run's new login, so moments left in the store by
        // other logins cannot match them.
        val theirs = "Sunny walk $phone"
        val others = "Rainy day $phone"
        // All writes to the store in these tests happen inside its monitor.
        val walker = synchronized(store) {
            val walker = store.userForIdentity("GUEST", "walker$phone") { it.nickname = "Walker" }
            val someone = store.userForIdentity("GUEST", "someone$phone") { it.nickname = "Someone" }
            store.moments.moments.add(0, MomentEndpoints.Moment(store.moments.id("m"), walker.userId, emptyList(), theirs, null, emptyList(), System.currentTimeMillis()))
            // Added last at index 0, the other user's moment comes first in the list, so a tab
            // that listed everyone's moments would show it at the top, where the final assertion
            // finds it.
            store.moments.moments.add(0, MomentEndpoints.Moment(store.moments.id("m"), someone.userId, emptyList(), others, null, emptyList(), System.currentTimeMillis()))
            walker
        }

        val app = RuntimeEnvironment.getApplication()
        val profile = Robolectric.buildActivity(UserDetailActivityNew::class.java,
            Intent(app, UserDetailActivityNew::class.java).putExtra("user_id", walker.userId)).setup().get()
        // Runs the main looper's queued tasks and moves its clock forward one second, so the
        // profile's first loads finish before the tab click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        profile.binding.tabDynamic.performClick()
        var tab: UserMomentTabFragment? = null
        // The fragment is looked up again on each check because it is only added after the click;
        // the check passes once it exists and has a view.
        StandInTests.await { tab = profile.supportFragmentManager.fragments.filterIsInstance<UserMomentTabFragment>().firstOrNull(); tab?.view != null }
        val list = tab!!.requireView()
        // A measure spec of 0 means UNSPECIFIED with size 0; the 1080 by 1920 layout then gives
        // the list a size so its rows are bound before the text is searched.
        StandInTests.await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); StandInTests.shows(list, theirs) }
        // Checked only after the owner's moment showed, so an absent text means it was filtered
        // out rather than not yet loaded.
        assertFalse(StandInTests.shows(list, others))
    }
}
