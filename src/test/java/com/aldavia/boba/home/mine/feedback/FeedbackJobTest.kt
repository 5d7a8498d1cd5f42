package com.aldavia.boba.home.mine.feedback

import android.os.Looper
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 16, feedback: FeedbackActivity lists the feedback types, and one type is chosen at a time. */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun oneFeedbackTypeIsChosenAtATime() {
        StandInTests.logInNewUser()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val types = screen.binding.rev
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(screen.resources.getStringArray(R.array.feedback_types).size, types.adapter!!.itemCount)

        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        types.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        looper.idleFor(Duration.ofSeconds(1))

        val selected = (0 until types.adapter!!.itemCount).filter { types.findViewHolderForAdapterPosition(it)!!.itemView.isSelected }
        assertEquals(listOf(3), selected)
    }
}
