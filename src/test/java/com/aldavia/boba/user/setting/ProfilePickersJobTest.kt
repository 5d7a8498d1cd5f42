package com.aldavia.boba.user.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.StandInTests
import com.aldavia.boba.user.country.CountrySelectedActivity
import com.aldavia.boba.user.occupation.SelectOccupationActivity
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 2, completing a profile: the profile editor's country row opens the country picker, whose tapped country
 * becomes the user's and shows on the row once back; its occupation row opens the occupation picker, where a tapped
 * type shows its occupations and the occupation tapped comes back to the row and to the user.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePickersJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    private val store get() = StandInTests.server.store

    /** The app's clicks drop taps that come too soon: let a second pass first. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Waits for [text] in [view] and gives its view. */
    private fun awaitText(view: View, text: String): View {
        var found: View? = null
        StandInTests.await {
            found = StandInTests.textView(view, text)
            found != null
        }
        return found!!
    }

    @Test
    fun theCountryAndOccupationPickedComeBackToTheProfileEditor() {
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val editor = PersonalSettingDialogNew()
        XBBaseDialogFragment.n(editor, host.get().supportFragmentManager, "moreMyDetailedInfoDialog")
        StandInTests.await { editor.view != null }

        tap(editor.binding.country)
        val toCountries = shadowOf(host.get()).nextStartedActivity
        assertEquals(CountrySelectedActivity::class.java.name, toCountries.component!!.className)
        val countries = Robolectric.buildActivity(CountrySelectedActivity::class.java, toCountries).setup().get()
        tap(awaitText(countries.window.decorView, "Malaysia").parent as View)
        StandInTests.await { countries.isFinishing }
        host.pause().resume()
        assertEquals("Malaysia", editor.binding.country.text.toString())
        assertEquals(3, store.users[me]!!.countryId)

        tap(editor.binding.occupation)
        var toOccupations: Intent? = null
        StandInTests.await {
            toOccupations = toOccupations ?: shadowOf(host.get()).nextStartedActivity
            toOccupations != null
        }
        val occupations = Robolectric.buildActivity(SelectOccupationActivity::class.java, toOccupations).setup().get()
        val root = occupations.window.decorView
        // the first type's occupations show at first; a tapped type shows its own
        awaitText(root, "High school")
        tap(awaitText(root, "Information technology"))
        val programmer = awaitText(root, "Programmer")
        assertEquals(null, StandInTests.textView(root, "High school"))
        tap(programmer)
        assertEquals(true, occupations.isFinishing)
        shadowOf(host.get()).receiveResult(toOccupations, shadowOf(occupations).resultCode, shadowOf(occupations).resultIntent)
        assertEquals("Programmer", editor.binding.occupation.text.toString())
        StandInTests.await { store.users[me]!!.occupation?.label == "Programmer" }
    }
}
