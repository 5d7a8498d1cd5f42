package com.aldavia.boba.user

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import app.login2.BannedDialog
import app.room2.SelectDialog2
import app.user.callbacks.ReportDialog
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.mine.MyRelationshipActivity
import com.aldavia.boba.user.setting.InputDialogFragment
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Job 9, users: another user's profile shows what the server holds, its follow button follows them,
 * and the relationships screen's following page then lists them; a user found by the hall's search, opened, is
 * unfollowed from their page's "more" menu; that menu's settings keep a remark and a blacklist (shown again on the page
 * opened again) and send a report, and offer a police account to ban the user.
 */
@RunWith(RobolectricTestRunner::class)
class UserJobTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)


    @Test
    fun profileFollowsAndTheFollowingPageListsThem() {
        val phone = StandInTests.logInNewUser()

        val store = server.store
        val nickname = "Mia " + (1000..9999).random()
        val other = synchronized(store) { store.userForIdentity("GUEST", nickname) { it.nickname = nickname } }
        val app = RuntimeEnvironment.getApplication()

        val profile = Robolectric.buildActivity(UserDetailActivityNew::class.java,
            Intent(app, UserDetailActivityNew::class.java).putExtra("user_id", other.userId)).setup().get()
        await { profile.binding.tvNickName.text.toString() == nickname }
        profile.binding.tvFollow.performClick()
        await { synchronized(store) { Models.userModel.loggedUser!!.userId in other.followers } }

        // Page 1 of the relationships is the users one follows.
        val relationships = Robolectric.buildActivity(MyRelationshipActivity::class.java,
            Intent(app, MyRelationshipActivity::class.java).putExtra("defaultPosition", 1)).setup().get()
        val root = relationships.window.decorView
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        await { root.measure(exactly, exactly); root.layout(0, 0, 1080, 1080); StandInTests.shows(root, nickname) }
    }

    /** Moves the clock past the app's click debounce and taps [view]. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun theMoreMenuOfAUserFoundBySearchUnfollowsThem() {
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val store = server.store
        val nickname = "Lime" + (1000..9999).random()
        val (me, other) = synchronized(store) {
            val me = store.users.getValue(Models.userModel.loggedUser!!.userId)
            val other = store.userForIdentity("GUEST", nickname) { it.nickname = nickname }
            me.following.add(other.userId); other.followers.add(me.userId)
            me to other
        }

        // the hall's search finds the user, whose page's "more" menu offers to unfollow them; the confirmation's "OK" unfollows
        val (_, menu) = StandInTests.pageAndSettingsOf(StandInTests.searchFor(nickname), nickname)
        val unfollow = menu.dialog!!.findViewById<View>(R.id.user_detail_unfollow_ll)!!
        assertEquals(View.VISIBLE, unfollow.visibility)
        tap(unfollow)
        val confirm = ShadowDialog.getLatestDialog() as SelectDialog2
        tap(confirm.cancelButton)
        await { synchronized(store) { other.userId !in me.following && me.userId !in other.followers } }
    }

    @Test
    fun theSettingsOfAUsersPageKeepARemarkAndTheBlacklistAndSendAReport() {
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val store = server.store
        val nickname = "Plum" + (1000..9999).random()
        val (me, other) = synchronized(store) {
            val me = store.users.getValue(Models.userModel.loggedUser!!.userId)
            val other = store.userForIdentity("GUEST", nickname) { it.nickname = nickname }
            me.following.add(other.userId); other.followers.add(me.userId)
            me to other
        }
        val search = StandInTests.searchFor(nickname)
        val (profile, menu) = StandInTests.pageAndSettingsOf(search, nickname)

        // the remark row opens the input; its confirmation keeps the remark
        tap(menu.dialog!!.findViewById<View>(R.id.user_remark_name_ll)!!)
        var input: InputDialogFragment? = null
        await { input = menu.childFragmentManager.findFragmentByTag("InputDialogFragment") as InputDialogFragment?; input?.view != null }
        input!!.requireView().findViewById<EditText>(R.id.input_edit)!!.setText("Tea pal")
        tap(input!!.requireView().findViewById<View>(R.id.bt_confirm)!!)
        await { menu.binding.remarkNameText.text.toString() == "Tea pal" }
        assertEquals("Tea pal", synchronized(store) { me.aliases[other.userId] })

        // the blacklist row asks first; confirmed, the user is in the blacklist
        tap(menu.dialog!!.findViewById<View>(R.id.user_detail_black_ll)!!)
        tap((ShadowDialog.getLatestDialog() as SelectDialog2).sureButton)
        await { menu.binding.blackSwitch.isChecked }
        assertTrue(synchronized(store) { other.userId in me.blacklist })
        profile.finish()

        // the page opened again shows both; the blacklist row takes the user out again
        val (_, again) = StandInTests.pageAndSettingsOf(search, nickname)
        assertEquals("Tea pal", again.binding.remarkNameText.text.toString())
        assertTrue(again.binding.blackSwitch.isChecked)
        tap(again.dialog!!.findViewById<View>(R.id.user_detail_black_ll)!!)
        await { synchronized(store) { other.userId !in me.blacklist } }

        // the report row's dialog sends the reason ticked and the line written
        tap(again.dialog!!.findViewById<View>(R.id.user_detail_report_ll)!!)
        val report = ShadowDialog.getLatestDialog() as ReportDialog
        tap(report.findViewById<View>(R.id.report_content_1)!!)
        report.editText.setText("rude words")
        tap(report.findViewById<View>(R.id.button_submit)!!)
        await { !report.isShowing }
        val kept = synchronized(store) { store.reports.single { it.reporterId == me.userId } }
        assertEquals(Triple(other.userId, 0, true), Triple(kept.targetId, kept.type, kept.content!!.endsWith("rude words")))
    }

    @Test
    fun aPoliceAccountBansAUserFromTheSettingsOfTheirPage() {
        StandInTests.loadOnlineConfig()
        val store = server.store
        val phone = "86" + (10_000_000..99_999_999).random()
        val nickname = "Sloe" + (1000..9999).random()
        val other = synchronized(store) {
            store.userForIdentity("MOBILE_PHONE", phone) { it.mobilePhone = phone; it.adminFlag = 1 }
            store.userForIdentity("GUEST", nickname) { it.nickname = nickname }
        }
        StandInTests.logIn(phone)

        val (_, menu) = StandInTests.pageAndSettingsOf(StandInTests.searchFor(nickname), nickname)
        val ban = menu.dialog!!.findViewById<View>(R.id.user_detail_banned_ll)!!
        assertEquals(View.VISIBLE, ban.visibility)
        tap(ban)
        val dialog = ShadowDialog.getLatestDialog() as BannedDialog
        dialog.contentInput.setText("spam in rooms")
        tap(dialog.findViewById<View>(R.id.button_sure)!!)
        await { synchronized(store) { other.userId in store.banned } }
        await { !dialog.isShowing }
    }
}
