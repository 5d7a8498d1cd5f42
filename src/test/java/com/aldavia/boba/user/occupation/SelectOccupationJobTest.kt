package com.aldavia.boba.user.occupation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldavia.boba.StandInTests
import com.garlerix.model.Children
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 2: the occupation picker shows the stand-in's types, a tapped type's occupations, and gives back the one tapped. */
@RunWith(RobolectricTestRunner::class)
class SelectOccupationJobTest {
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

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun aTappedTypeShowsItsOccupationsAndTheOneTappedIsGivenBack() {
        StandInTests.logInNewUser()
        val picker = Robolectric.buildActivity(SelectOccupationActivity::class.java).setup().get()
        val root = picker.window.decorView
        // the first type's occupations show at first
        StandInTests.await { textView(root, "Information technology") != null && textView(root, "High school") != null }

        tap(textView(root, "Information technology")!!)
        var programmer: View? = null
        StandInTests.await {
            programmer = textView(root, "Programmer")
            programmer != null
        }
        assertEquals(null, textView(root, "High school"))
        tap(programmer!!)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(Children(21, "Programmer", 2), shadowOf(picker).resultIntent.getParcelableExtra<Children>("result"))
        assertEquals(true, picker.isFinishing)
    }
}
