package com.aldavia.boba.home.playwith

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.room2.SelectDialog
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.StandInTests.shows
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.PlayWithEndpoints
import java.time.Duration

/** Job 11, play-with skills: the authentication screen's family rule, the tab search's list and a skill's detail. */
@RunWith(RobolectricTestRunner::class)
class PlayWithSkillsTest {
    companion object {
        /**
         * Reading the server before any test makes sure it is running before the first activity is
         * built.
         */
        @BeforeClass @JvmStatic
        fun startServer() { StandInTests.server }
    }

    private val server get() = StandInTests.server
    private fun await(done: () -> Boolean) = StandInTests.await(done)

    /**
     * Locked on the store so the size-based numbers and the add happen as one step. With two
     * skills stored, the new skill gets 3 as both its id and its second number, and it is returned
     * so its skillId can be used.
     */
    private fun addSkill(userId: String, gameName: String, price: Int, unit: String) = synchronized(server.store) {
        val skills = server.store.playWith.skills
        PlayWithEndpoints.Skill(skills.size + 1, userId, skills.size + 1, gameName, price).also { it.unitName = unit; skills.add(it) }
    }

    @Test
    fun authenticationRefusesAUserSignedToNoFamilyAndOpensCertificationForASignedOne() {
        StandInTests.logInNewUser()
        val refused = Robolectric.buildActivity(PlayWithAuthenticationActivity::class.java).setup().get()
        // The family check answers asynchronously, so the dialog is polled for instead of read at
        // once.
        await { (ShadowDialog.getLatestDialog() as? SelectDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("未签约家族，无法申请大神认证", dialog.findViewById<TextView>(R.id.content)!!.text.toString())
        dialog.findViewById<TextView>(R.id.button_right)!!.performClick()
        assertTrue(refused.isFinishing)

        StandInTests.logInNewUser()
        // The id goes into the contracted set before the activity is built, because the check is
        // made when the screen starts.
        synchronized(server.store) { server.store.playWith.contracted.add(Models.userModel.loggedUser!!.userId) }
        val signed = Robolectric.buildActivity(PlayWithAuthenticationActivity::class.java).setup().get()
        await { signed.supportFragmentManager.fragments.any { it is AuthenticationOperationFragment } }
        assertEquals(PlayWithAuthenticationActivity.OperationPageTag.USER_CERTIFICATION, signed.getVisiblePage())
        assertFalse(signed.isFinishing)
    }

    @Test
    fun theTabSearchListsThePlayerWhoseNameMatches() {
        val phone = StandInTests.logInNewUser()
        val (alpha, beta) = synchronized(server.store) {
            server.store.userForIdentity("MOBILE_PHONE", "alpha-$phone") { it.nickname = "Alpha $phone" } to
                server.store.userForIdentity("MOBILE_PHONE", "beta-$phone") { it.nickname = "Beta $phone" }
        }
        // The two prices differ, so a "30" on the list can only come from Alpha's skill.
        addSkill(alpha.userId, "Chess", 30, "game")
        addSkill(beta.userId, "Chess", 20, "game")

        val activity = Robolectric.buildActivity(PlayWithTabSearchActivity::class.java).setup().get()
        activity.getBinding().searchInput.setText("Alpha $phone")
        // One second of main-looper time passes before the tap on the hint, so work the typed text
        // has queued has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.getBinding().hintText.performClick()
        val list = activity.getBinding().tagList
        await { list.childCount > 0 }
        // Checked only after the first row appears, so the count is the whole answer and not a
        // partial list.
        assertEquals(1, list.childCount)
        assertTrue(shows(list, "Alpha $phone"))
        assertTrue(shows(list, "30"))
        assertFalse(shows(list, "Beta $phone"))
    }

    @Test
    fun aNewSearchWhileTheNextPageLoadsListsOnlyItsOwnMatches() {
        val phone = StandInTests.logInNewUser()
        // one more player than a page (30) holds, and one of another name
        for (i in 1..31) {
            val player = synchronized(server.store) {
                server.store.userForIdentity("MOBILE_PHONE", "gamma$i-$phone") { it.nickname = "Gamma$phone $i" }
            }
            addSkill(player.userId, "Chess", 10, "game")
        }
        val delta = synchronized(server.store) {
            server.store.userForIdentity("MOBILE_PHONE", "delta-$phone") { it.nickname = "Delta $phone" }
        }
        addSkill(delta.userId, "Chess", 20, "game")

        val activity = Robolectric.buildActivity(PlayWithTabSearchActivity::class.java).setup().get()
        val input = activity.getBinding().searchInput
        input.setText("Gamma$phone")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.getBinding().hintText.performClick()
        val list = activity.getBinding().tagList
        // Waiting for exactly 30 items confirms that only the first page is loaded.
        await { list.adapter!!.itemCount == 30 }
        // scrolled to the end, the last row asks for the next page; before it comes, the user searches again
        list.scrollToPosition(29)
        // A measure and layout with the list scrolled to row 29 binds the last row, and binding it
        // asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        input.setText("Delta $phone")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { shows(list, "Delta $phone") }
        // About half a second of idling and sleeping gives the pending next-page answer time to
        // arrive after the new search.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, list.adapter!!.itemCount)
        // Gamma 31 could only come from that earlier search's second page.
        assertFalse(shows(list, "Gamma$phone 31"))
    }

    @Test
    fun mySkillDetailShowsTheUsersSkill() {
        StandInTests.logInNewUser()
        // The skill belongs to the logged-in user, and its id goes in the intent, so the detail
        // screen loads this skill.
        val skill = addSkill(Models.userModel.loggedUser!!.userId, "Go", 45, "hour")
        val intent = Intent(RuntimeEnvironment.getApplication(), MySkillDetailActivity::class.java)
            .putExtra(MySkillDetailActivity.SKILL_ID, skill.skillId)
        val activity = Robolectric.buildActivity(MySkillDetailActivity::class.java, intent).setup().get()
        val page = activity.window.decorView
        await { shows(page, "Go") }
        assertTrue(shows(page, "45"))
        assertTrue(shows(page, "hour"))
    }
}
