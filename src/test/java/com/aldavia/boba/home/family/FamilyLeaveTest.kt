/*
 * Covers leaving a family in two ways. In the first, a member quits through the family tab's menu
 * handler and a confirm dialog. In the second, the owner removes a member from the member screen's
 * remove mode. Each test creates the family while the owner is logged in and then adds members
 * straight to the server store. Because newMember and StandInTests.logIn each switch the app's
 * logged user, the order of calls decides whose view each screen shows. Both tests wait for the
 * server's member map and then the app's state to change.
 */
package com.aldavia.boba.home.family

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuItem2
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Job 7, leaving a family: the login tells the app the user's family; a member quits from the family tab's menu,
 * and the owner's manager settings list the member who stayed.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyLeaveTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            // Reading the server starts it once for the class, and the log is sent to standard
            // output.
            server
            ShadowLog.stream = System.out
        }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    /**
     * One second of main-looper time gets past the app's click debounce before the next tap.
     */
    private fun debounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Logs in a fresh user, who becomes the app's logged user, sets that user's nickname in the
     * server store, and returns the user's phone and userId.
     */
    private fun newMember(nickname: String): Pair<String, String> {
        val phone = StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        synchronized(server.store) { server.store.users[me]!!.nickname = nickname }
        return phone to me
    }

    /**
     * Idles so the dialog can show, waits out the debounce, then taps button_sure on the latest
     * dialog; it fails with an exception if no dialog is showing.
     */
    private fun confirm() {
        shadowOf(Looper.getMainLooper()).idle()
        debounce()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_sure)!!.performClick()
    }

    @Test
    fun memberQuitsAndManagerSettingsListTheRest() {
        val n = (1000..9999).random()
        val store = server.store
        // The owner is logged in first, so the createFamily below runs as the owner.
        val (ownerPhone, _) = newMember("Owner $n")
        var familyId: String? = null
        Models.familyModel.createFamily("Leavers $n", server.url + "family/avatar/$n.png", "", { familyId = it.id }, {})
        await { familyId != null }
        val (guestPhone, guest) = newMember("Guest $n")
        val (quitterPhone, quitter) = newMember("Quitter $n")
        // The members are put straight into the server's member map with the role "NORMAL"; the
        // app only learns of this when the user logs in again.
        synchronized(store) { store.family.families[familyId]!!.members.apply { put(guest, "NORMAL"); put(quitter, "NORMAL") } }

        // after logging in the app knows the member's family; quitting from the tab's menu leaves it
        StandInTests.logIn(quitterPhone)
        // The login tells the app which family the user is in.
        assertEquals(familyId, Models.familyModel.beingInFamilyId)
        val tab = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<FamilyTabFragment>().single()
        // Calls the tab's item handler directly instead of opening the menu popup; confirm() then
        // answers the dialog that appears.
        tab.onItemAction(0, MenuItem2(14, ""), tab.requireView())
        confirm()
        // First the server drops the quitter; the next wait checks that the app forgets the family
        // too.
        await { synchronized(store) { quitter !in store.family.families[familyId]!!.members } }
        await { Models.familyModel.beingInFamilyId == null }

        // the owner's manager settings list the remaining member
        StandInTests.logIn(ownerPhone)
        // Logging the owner back in sets the app's family id again, which the settings screen
        // needs.
        assertEquals(familyId, Models.familyModel.beingInFamilyId)
        val settings = Robolectric.buildActivity(FamilyManagerSettingActivity::class.java).setup().get().window.decorView
        await { StandInTests.shownLaidOut(settings, "Guest $n") }
    }

    @Test
    fun ownerRemovesAMember() {
        val n = (1000..9999).random()
        val store = server.store
        val (ownerPhone, _) = newMember("Owner $n")
        var familyId: String? = null
        Models.familyModel.createFamily("Removers $n", server.url + "family/avatar/$n.png", "", { familyId = it.id }, {})
        await { familyId != null }
        val (_, member) = newMember("Member $n")
        synchronized(store) { store.family.families[familyId]!!.members[member] = "NORMAL" }

        // remove mode, the member's row picked, remove confirmed: the member leaves the server's family and the list
        StandInTests.logIn(ownerPhone)
        // The member screen takes the family id and the Owner role from its intent extras.
        val screen = Robolectric.buildActivity(FamilyMemberActivity::class.java,
            Intent().putExtra("familyId", familyId).putExtra("familyRole", FamilyModel.Role.Owner)).setup().get().window.decorView
        await { StandInTests.shownLaidOut(screen, "Member $n") }
        val remove = screen.findViewById<View>(R.id.family_member_remove)!!
        // The first tap on remove switches the list into remove mode.
        remove.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        StandInTests.shownLaidOut(screen, "Member $n")
        // Picks the list's first row as the member to remove.
        screen.findViewById<RecyclerView>(R.id.family_member_Rv)!!.getChildAt(0).performClick()
        // A second tap on remove, with a row picked, asks for the confirmation that confirm()
        // answers.
        remove.performClick()
        confirm()
        await { synchronized(store) { member !in store.family.families[familyId]!!.members } }
        // The row must also leave the screen, not just the server's member map.
        await { !StandInTests.shownLaidOut(screen, "Member $n") }
    }
}
