/*
 * Checks the invited users' list and the recharges list against invitations seeded under the
 * store's lock. Both tests log in a fresh user and create friends whose nicknames carry random
 * suffixes, each invited by that user. The screens are then searched through laidOut, which idles
 * the main looper, lays the window out at 1080 by 1080 and looks for a text. The first test gives
 * one friend a recharge of 7 and expects only that friend, with the total, on the recharges
 * screen. The second dates one invitation to last month and switches the list's period through the
 * filter dialog.
 */
package com.aldavia.boba.user.invite

import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/** Job 14, invite: the invited users' list shows each invited user; their recharges list only those who recharged, with the total. */
@RunWith(RobolectricTestRunner::class)
class InvitedUsersTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    private fun laidOut(root: View, text: String): Boolean {
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.measure(exactly, exactly); root.layout(0, 0, 1080, 1080)
        // Returns a Boolean so each await retries the whole idle, measure and search step until
        // the text shows.
        return StandInTests.shows(root, text)
    }

    @Test
    fun theInvitedUsersAndTheirRechargesAreListed() {
        // The online config and the login come before the seeding, which needs the logged-in
        // user's id.
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val payer = "Payer " + (1000..9999).random()
        val idle = "Idle " + (1000..9999).random()
        synchronized(server.store) {
            val me = Models.userModel.loggedUser!!.userId
            for (name in listOf(payer, idle)) {
                val friend = server.store.userForIdentity("MOBILE_PHONE", "$name-$phone") { it.nickname = name }
                server.store.invite.invitedBy[friend.userId] = me
                // Only the payer gets a recharge entry; the idle friend has none, which keeps them
                // off the recharges list.
                if (name == payer) server.store.invite.recharged[friend.userId] = 7
            }
        }
        val users = Robolectric.buildActivity(InvitedUserListActivity::class.java).setup().get().window.decorView
        // Both names must show on the same laid-out screen before the recharges screen is opened.
        await { laidOut(users, payer) && laidOut(users, idle) }

        val activity = Robolectric.buildActivity(InvitedUserRechargeActivity::class.java).setup().get()
        val recharges = activity.window.decorView
        await { laidOut(recharges, payer) }
        // The total is matched through the app's own format string with "7", not as a bare number.
        await { laidOut(recharges, activity.getString(R.string.invite_recharge_count, "7")) }
        assert(!laidOut(recharges, idle))
    }

    @Test
    fun aPeriodChosenInTheFilterListsWhoWasInvitedThen() {
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val earlier = "Earlier " + (1000..9999).random()
        val recent = "Recent " + (1000..9999).random()
        synchronized(server.store) {
            val me = Models.userModel.loggedUser!!.userId
            // One month back, then day 2: on 15 March this gives 2 March's month minus one, 2
            // February; on 31 March the month step lands at the end of February and day 2 still
            // gives 2 February.
            val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 2) }.timeInMillis
            for (name in listOf(earlier, recent)) {
                val friend = server.store.userForIdentity("MOBILE_PHONE", "$name-$phone") { it.nickname = name }
                server.store.invite.invitedBy[friend.userId] = me
                // The recent friend gets no invitedAt entry; the test expects it under this month.
                if (name == earlier) server.store.invite.invitedAt[friend.userId] = lastMonth
            }
        }
        val activity = Robolectric.buildActivity(InvitedUserListActivity::class.java).setup().get()
        val root = activity.window.decorView
        // This month first: only the recent one.
        await { laidOut(root, recent) }
        assertFalse(laidOut(root, earlier))

        root.findViewById<View>(R.id.title_bar_filter)!!.performClick()
        // single fails unless exactly one InvitedUserListFragment is attached.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<InvitedUserListFragment>().single()
        // The filter dialog is a child fragment of the list fragment and may be added after the
        // click, so the test waits for it.
        await { fragment.childFragmentManager.fragments.any { it is InviteFilterDialogFragment } }
        val filter = fragment.childFragmentManager.fragments.filterIsInstance<InviteFilterDialogFragment>().single()
        filter.requireView().findViewById<View>(R.id.invite_filter_last_month)!!.performClick()
        // After choosing last month, both conditions must hold on the same pass: the earlier
        // friend shows and the recent one is gone.
        await { laidOut(root, earlier) && !laidOut(root, recent) }
    }
}
