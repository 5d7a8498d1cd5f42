package com.aldavia.boba.user.country

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 2: the profile's country picker lists the stand-in's countries; the one tapped becomes the user's country. */
@RunWith(RobolectricTestRunner::class)
class CountrySelectedJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theCountryTappedBecomesTheUsersCountry() {
        StandInTests.logInNewUser()
        val picker = Robolectric.buildActivity(CountrySelectedActivity::class.java).setup().get()
        var row: View? = null
        StandInTests.await {
            row = textView(picker.window.decorView, "Malaysia")
            row != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (row!!.parent as View).performClick()
        StandInTests.await { picker.isFinishing }
        val user = Models.userModel.loggedUser!!
        assertEquals(3, StandInTests.server.store.users[user.userId]!!.countryId)
        assertEquals("Malaysia" to 3, user.countryName to user.countryId)
    }
}
