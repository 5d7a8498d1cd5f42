package com.aldavia.boba.home.mine.checkin

import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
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

/** Job 13, check-in: CheckInActivity shows the month, signs in for today and shows the reward dialog. */
@RunWith(RobolectricTestRunner::class)
class CheckInJobTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    @Test
    fun signingInMarksTodayAndShowsTheReward() {
        val phone = StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId

        val activity = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
        val binding = activity.binding
        await { runCatching { activity.signInAdapter.items.isNotEmpty() }.getOrDefault(false) }
        assertEquals(View.GONE, binding.progressbarLayout.visibility)
        assertEquals(activity.getString(R.string.text_check_in_unfinish), binding.tvCheckIn.text.toString())
        assertEquals("0", binding.checkInTotalDay.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.flCheckIn.performClick()
        await { activity.supportFragmentManager.findFragmentByTag("CheckInRewardDialogFragment") != null }
        await { binding.tvCheckIn.text.toString() == activity.getString(R.string.text_check_in_finish) }
        assertEquals("1", binding.checkInTotalDay.text.toString())
        assertNotNull(synchronized(server.store) { server.store.checkIn.signedDays[userId] }?.singleOrNull())
    }
}
