/*
 * Checks the "My account" tab (MyselfFragment) for new users. Every labelled entry must start its
 * screen, the three relationship titles must open MyRelationshipActivity at pages 0, 1 and 2, and
 * the friends count must equal the mutual follows. openMyAccount runs a test's seeding after login
 * but before the online config loads and the tab opens, so the profile is read with the seeded
 * data in place. tap climbs from a label to its first clickable ancestor and returns the intent
 * that the click starts.
 */
package com.aldavia.boba.home.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.family.FamilyActivity
import com.aldavia.boba.home.mine.checkin.CheckInActivity
import com.aldavia.boba.home.mine.payment.PaymentActivity
import com.aldavia.boba.home.mine.syvinex.SyviNexMallActivity
import com.aldavia.boba.user.invite.InviteActivity
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The "My account" tab of the main screen (MyselfFragment): it shows the logged-in user's profile, and each of its
 * entries, found by the word it shows, opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    /**
     * Logs in a new user, runs [setUp] on the stand-in, and taps the main screen's "My account" tab; gives the screen
     * and the tab once it shows the profile.
     */
    private fun openMyAccount(setUp: () -> Unit = {}): Pair<MainActivity, MyselfFragment> {
        // Runs before setUp so that setUp can read loggedUser.
        StandInTests.logInNewUser()
        setUp()
        StandInTests.loadOnlineConfig()
        return StandInTests.openMyAccount()
    }

    /** Taps the entry that holds [label] (past the click debounce); gives the intent of the screen it starts. */
    private fun tap(main: MainActivity, label: View?): android.content.Intent {
        var entry = label
        // Climbs to the nearest view with a click listener; if none has one, entry ends null and
        // the !! below fails.
        while (entry != null && !entry.hasOnClickListeners()) entry = entry.parent as? View
        // Moves the main looper a second on, past the click debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        entry!!.performClick()
        // Null if the click started nothing.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun eachEntryOpensItsScreen() {
        val (main, tab) = openMyAccount()
        // The labels pair one-to-one, in order, with the classes expected below.
        val opened = listOf(
            R.string.fragment_myself_item_setting_tv, R.string.my_family, R.string.fragment_myself_item_gift_tv,
            R.string.my_diamond, R.string.fragment_myself_item_sign_in_tv, R.string.fragment_myself_item_dress_tv,
            R.string.fragment_myself_invite_friend
        ).map { tap(main, StandInTests.textView(tab.requireView(), main.getString(it))).component!!.className }
        assertEquals(
            listOf(
                SettingActivity::class.java, FamilyActivity::class.java, MyGiftActivity::class.java,
                PaymentActivity::class.java, CheckInActivity::class.java, SyviNexMallActivity::class.java,
                InviteActivity::class.java
            ).map { it.name },
            opened
        )
    }

    @Test
    fun theRelationshipCountsOpenTheirPages() {
        val (main, tab) = openMyAccount()
        val titles = listOf(R.id.user_detail_friend_num_title, R.id.user_detail_follows_num_title, R.id.user_detail_fans_num_title)
        val pages = titles.map {
            val title = tab.requireView().findViewById<TextView>(it)!!
            assertTrue(title.text.isNotBlank())
            val intent = tap(main, title)
            assertEquals(MyRelationshipActivity::class.java.name, intent.component!!.className)
            // Gives -1 if the intent has no defaultPosition extra.
            intent.getIntExtra("defaultPosition", -1)
        }
        assertEquals(listOf(0, 1, 2), pages)
    }

    @Test
    fun theFriendsCountIsTheMutualFollows() {
        val store = StandInTests.server.store
        val (_, tab) = openMyAccount {
            // The follow sets are edited under the store's lock.
            synchronized(store) {
                val me = store.users.getValue(Models.userModel.loggedUser!!.userId)
                val (fan, followed, friend) = List(3) { store.userForIdentity("GUEST", "Friends $it " + (1000..9999).random()) }
                // fan and friend follow this user.
                for (other in listOf(fan, friend)) { other.following.add(me.userId); me.followers.add(other.userId) }
                // This user follows followed and friend, so only friend follows both ways and the
                // count must be "1".
                for (other in listOf(followed, friend)) { me.following.add(other.userId); other.followers.add(me.userId) }
            }
        }
        assertEquals("1", tab.requireView().findViewById<TextView>(R.id.user_detail_friend_num)!!.text.toString())
    }
}
