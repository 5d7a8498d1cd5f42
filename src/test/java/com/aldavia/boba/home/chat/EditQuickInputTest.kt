/*
 * Drives the quick-input editor against the server that StandInTests starts. It seeds a default
 * quick input, logs in a new user and opens EditChatQuickInputActivity. It then opens the edit
 * dialog from the first row and checks that blank text keeps confirm disabled. Finally it confirms
 * a real text, taps the title, and waits until the server holds the new text and the activity is
 * finishing.
 */
package com.aldavia.boba.home.chat

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Job 5, quick inputs: an edited quick input is saved to the server on submit; an empty one can't be confirmed. */
@RunWith(RobolectricTestRunner::class)
class EditQuickInputTest {
    companion object {
        /**
         * Reading StandInTests.server once before any test starts the server before the activities
         * connect to it.
         */
        @BeforeClass @JvmStatic
        fun startServer() { StandInTests.server }
    }

    private val store get() = StandInTests.server.store

    /**
     * Running the main looper for one second runs tasks posted with delays up to a second, such as
     * layout passes and the app's click debounce.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun anEditedQuickInputIsSavedAndAnEmptyOneRefused() {
        ShadowLog.stream = System.out
        // The guard stops a repeated run in the same process from adding the same text twice to
        // the shared list.
        if ("On my way" !in store.chat.defaultQuickInputs) store.chat.defaultQuickInputs.add("On my way")
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId

        val activity = Robolectric.buildActivity(EditChatQuickInputActivity::class.java).setup().get()
        // The adapter fills in asynchronously, so this waits for rows before idling lets the
        // RecyclerView lay them out; otherwise getChildAt(0) would be null.
        StandInTests.await { activity.editQuickInputAdapter.items.isNotEmpty() }
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.quick_input_rv)!!
        list.getChildAt(0).findViewById<View>(R.id.edit)!!.performClick()
        idle()
        // single() fails if no edit dialog is attached, or if more than one is.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<EditQuickInputDialogFragment>().single()

        // Whitespace-only text counts as empty, so the confirm button stays disabled.
        dialog.binding.inputEdit.setText("   ")
        assertFalse(dialog.binding.btConfirm.isEnabled)
        dialog.binding.inputEdit.setText("Running late")
        assertTrue(dialog.binding.btConfirm.isEnabled)
        dialog.binding.btConfirm.performClick()
        // Confirming changes only the adapter's item; the server copy changes after the title tap
        // below.
        assertEquals("Running late", activity.editQuickInputAdapter.items[0].content)
        assertTrue(activity.binding.title.isEnabled)

        activity.binding.title.performClick()
        // Polls the server store until the user's first quick input holds the edited text.
        StandInTests.await { store.chat.quickInputsOf(me)[0].content == "Running late" }
        StandInTests.await { activity.isFinishing }
    }
}
