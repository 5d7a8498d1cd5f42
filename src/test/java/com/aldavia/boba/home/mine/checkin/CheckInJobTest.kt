/*
 * Robolectric tests of the daily check-in. One test takes CheckInActivity from an unsigned month
 * to a signed day, checking both the screen and the server store. The other sets a prompt text on
 * the server so that MainActivity shows CheckInDialogFragment, then uses its two buttons. Each
 * test logs in a new user, so that user's signedDays starts empty. The prompt lives in the shared
 * store, so it is set and cleared in try/finally.
 */
package com.aldavia.boba.home.mine.checkin

import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 13, check-in: CheckInActivity shows the month, signs in for today and shows the reward dialog; the main screen's
 * daily prompt opens it or signs in itself.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInJobTest {
    companion object {
        /**
         * A getter, so each read goes to StandInTests.server.
         */
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    /**
     * A new user starts at 0 days with the unfinished label. One tap should bring up the reward
     * dialog, the finished label, a count of 1 and one stored day.
     */
    @Test
    fun signingInMarksTodayAndShowsTheReward() {
        val phone = StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId

        val activity = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
        val binding = activity.binding
        // Reading signInAdapter before the activity sets it may throw, which runCatching counts as
        // not ready yet.
        await { runCatching { activity.signInAdapter.items.isNotEmpty() }.getOrDefault(false) }
        // Once the month's items are in, the progress layout is hidden.
        assertEquals(View.GONE, binding.progressbarLayout.visibility)
        assertEquals(activity.getString(R.string.text_check_in_unfinish), binding.tvCheckIn.text.toString())
        assertEquals("0", binding.checkInTotalDay.text.toString())

        // Runs pending main-thread work before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.flCheckIn.performClick()
        await { activity.supportFragmentManager.findFragmentByTag("CheckInRewardDialogFragment") != null }
        await { binding.tvCheckIn.text.toString() == activity.getString(R.string.text_check_in_finish) }
        assertEquals("1", binding.checkInTotalDay.text.toString())
        // singleOrNull gives a value only when exactly one day is stored. No entry, or two days,
        // gives null and fails the test.
        assertNotNull(synchronized(server.store) { server.store.checkIn.signedDays[userId] }?.singleOrNull())
    }

    @Test
    fun theDailyPromptsButtonsOpenTheDetailsAndSignIn() {
        val store = server.store
        // Set before the config load and login, so the main screen finds a prompt to show.
        synchronized(store) { store.checkIn.prompt = "Sign in today for a gift" }
        try {
            StandInTests.loadOnlineConfig()
            StandInTests.logInNewUser()
            val userId = Models.userModel.loggedUser!!.userId

            // details: the prompt opens the check-in screen
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The prompt comes after the main screen's requests finish, so it is polled for.
            await { prompt(main) != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            prompt(main)!!.binding.checkInGoToDetail.performClick()
            // The details button starts CheckInActivity, which the shadow records as the next
            // started activity.
            assertEquals(CheckInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

            // check in: the prompt signs in for today and closes
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            await { prompt(again) != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            prompt(again)!!.binding.checkInButton.performClick()
            // Signing in from the prompt also closes it.
            await { prompt(again) == null }
            assertNotNull(synchronized(server.store) { server.store.checkIn.signedDays[userId] }?.singleOrNull())
        } finally {
            synchronized(store) { store.checkIn.prompt = null }
        }
    }

    /**
     * null when there is no prompt, or when there is more than one.
     */
    private fun prompt(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<CheckInDialogFragment>().singleOrNull()
}
