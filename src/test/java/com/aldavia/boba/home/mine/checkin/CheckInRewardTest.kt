/*
 * Robolectric tests that the check-in reward comes once per day and that the main screen's daily
 * prompt stops once today is signed. The first test puts one gift in the store as the only reward,
 * with an amount of 3, then checks the reward dialog and the user's bag after one sign-in and
 * again after a second screen's tap. The second test sets the prompt text, sees it shown, signs in
 * from CheckInActivity, and then checks that a new main screen shows no prompt. Each test changes
 * shared store state inside synchronized(store) and resets it in finally.
 */
package com.aldavia.boba.home.mine.checkin

import android.os.Looper
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.aldavia.boba.home.MainActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.RoomEndpoints
import java.time.Duration

/** Job 13, check-in: the reward dialog shows the day's reward, given once; the same day's second sign-in is not offered. */
@RunWith(RobolectricTestRunner::class)
class CheckInRewardTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    @Test
    fun aDaysCheckInGivesItsRewardOnce() {
        StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId
        val store = server.store
        val giftId = synchronized(store) {
            // The id grows with the gift list. With 5 gifts already present, the id is 9705.
            val id = 9700L + store.rooms.gifts.size
            store.rooms.gifts.add(RoomEndpoints.Gift(id, "Daily candy", 1))
            // Clearing the rewards first makes this gift the only reward, with an amount of 3.
            store.checkIn.rewards.clear(); store.checkIn.rewards[id] = 3
            id
        }
        try {
            val first = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
            await { runCatching { first.signInAdapter.items.isNotEmpty() }.getOrDefault(false) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            first.binding.flCheckIn.performClick()
            await { first.supportFragmentManager.findFragmentByTag("CheckInRewardDialogFragment") != null }
            // The cast fails if the tag names another fragment type.
            val dialog = first.supportFragmentManager.findFragmentByTag("CheckInRewardDialogFragment") as CheckInRewardDialogFragment
            // The dialog's binding may not be ready yet, and runCatching treats a throw as not yet
            // shown.
            await { runCatching { dialog.binding.checkInRewardName.text.toString() == "Daily candy" }.getOrDefault(false) }
            assertEquals("3", dialog.binding.checkInRewardNumberTv.text.toString())
            // One sign-in puts 3 of the gift in the user's bag.
            assertEquals(3, synchronized(store) { store.rooms.bags[userId]?.get(giftId) })

            // The same day again: the screen shows today signed and its button starts no second sign-in.
            val second = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
            // The new screen learns from the server that today is already signed.
            await { second.binding.tvCheckIn.text.toString() == second.getString(R.string.text_check_in_finish) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            second.binding.flCheckIn.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The sleep gives any server reply time to arrive, and the idle after it runs whatever
            // that reply posted.
            Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
            assertNull(second.supportFragmentManager.findFragmentByTag("CheckInRewardDialogFragment"))
            // Still 3, so no second reward was given.
            assertEquals(3, synchronized(store) { store.rooms.bags[userId]?.get(giftId) })
        } finally {
            // Cleared so later tests start with no rewards set.
            synchronized(store) { store.checkIn.rewards.clear() }
        }
    }

    @Test
    fun theDailyPromptShowsUntilTodayIsSigned() {
        val store = server.store
        synchronized(store) { store.checkIn.prompt = "Sign in today for a gift" }
        try {
            StandInTests.loadOnlineConfig()
            StandInTests.logInNewUser()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The prompt arrives after startup requests finish, so it is polled for.
            await { main.supportFragmentManager.fragments.any { it is CheckInDialogFragment } }
            val prompt = main.supportFragmentManager.fragments.filterIsInstance<CheckInDialogFragment>().single()
            // The dialog shows the server's prompt text exactly as set.
            assertEquals("Sign in today for a gift", prompt.binding.checkInContinuousRewardTips.text.toString())

            val checkIn = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
            await { runCatching { checkIn.signInAdapter.items.isNotEmpty() }.getOrDefault(false) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            checkIn.binding.flCheckIn.performClick()
            await { checkIn.supportFragmentManager.findFragmentByTag("CheckInRewardDialogFragment") != null }

            // Signed today: the next start shows no prompt.
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // After one idle, no prompt fragment is present because today is signed.
            assertTrue(again.supportFragmentManager.fragments.none { it is CheckInDialogFragment })
        } finally {
            synchronized(store) { store.checkIn.prompt = null }
        }
    }
}
