package com.aldavia.boba.home.family.contract

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.hall.search.SearchActivity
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
import standin.server.FamilyEndpoints
import standin.server.HomeEndpoints
import standin.server.SettingsEndpoints
import java.time.Duration

/**
 * Job 8, contracts: a family owner's contract management lists the family's contracts from the server; a contract is
 * offered from its detail to a user; the contract search finds one by name; the owner invites a verified user to sign
 * from the user's page, found by the hall's search.
 */
@RunWith(RobolectricTestRunner::class)
class ContractJobTest {
    /**
     * Reading `server` once before the tests forces the shared server to be evaluated, and
     * Robolectric's log goes to standard out.
     */
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    /** Taps [view] once the app's click debounce has passed. */
    private fun tap(view: View) {
        // One second of virtual time on the main looper; the idle after the click then runs
        // whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // `nextStartedActivity` removes the intent it returns, so the first non-null one is kept,
        // and later polls do not replace it with null.
        await { next = next ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun managementListsTheFamilyContracts() {
        val phone = StandInTests.logInNewUser()

        val store = server.store
        val me = Models.userModel.loggedUser!!.userId
        // The random suffix keeps this contract's name apart from contracts other tests add to the
        // same store.
        val contractName = "Gold " + (1000..9999).random()
        synchronized(store) {
            val family = StandInTests.family("House $me", me)
            family.contracts.add(FamilyEndpoints.Contract(store.family.nextId()).also { it.contractName = contractName; it.validDateList = listOf(30) })
        }

        val activity = Robolectric.buildActivity(ContractManagementActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        // The RecyclerView has no window size here, so it is measured and laid out at 1080 by 1920
        // on every poll to bind rows before looking for the name.
        await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); StandInTests.shows(list, contractName) }
    }

    @Test
    fun aContractIsOfferedFromItsDetailToAUser() {
        val n = (1000..9999).random()
        val store = server.store
        StandInTests.logInNewUser()
        // The first user's store record is kept before the second login replaces the logged-in
        // user.
        val singer = store.users[Models.userModel.loggedUser!!.userId]!!
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        synchronized(store) {
            val family = StandInTests.family("", me)
            val template = FamilyEndpoints.Template(store.family.nextId(), "Plan $n", "Streams 20 hours a month")
            store.family.templates.add(template)
            // The contract links to the template by `templateId`, so the detail can show the
            // template's name and text.
            family.contracts.add(FamilyEndpoints.Contract(store.family.nextId()).also {
                it.contractName = "Offer $n"; it.validDateList = listOf(6); it.templateId = template.templateId
            })
            // The family owner's room is seeded because the verify-and-send button stays disabled
            // until the room has loaded.
            store.home.rooms.add(HomeEndpoints.Room("r-offer-$n", "Stage $n", me))
        }

        val list = Robolectric.buildActivity(ContractManagementActivity::class.java).setup().get().binding.recyclerView
        await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); StandInTests.shows(list, "Offer $n") }
        var row = StandInTests.textView(list, "Offer $n")!!
        // Climbs to the row that is the list's direct child, so the tap reaches the row's own
        // click handler.
        while (row.parent !== list) row = row.parent as View
        tap(row)
        val detail = Robolectric.buildActivity(ContractDetailActivity::class.java, nextStarted()).setup().get()
        // The loading view going away marks the detail as loaded.
        await { detail.binding.loadingView.visibility == View.GONE }
        // the body (template name, contract text) shows once the detail has come
        assertTrue(detail.binding.templateNameText.isShown && detail.binding.contractContentText.isShown)
        assertEquals("Plan $n", detail.binding.templateNameText.text.toString())
        tap(detail.binding.verifySendButton)
        // verify-and-send: the button enables once the contract and the family's room are loaded
        val send = Robolectric.buildActivity(ContractVerifySendActivity::class.java, nextStarted()).setup().get().binding.value
        await { send.btnSend.isEnabled }
        // The invitee is addressed by account id, not by user id.
        send.inputField.text = singer.accountId.toString()
        tap(send.btnSend)
        // Sending asks for confirmation in a dialog; the sign record appears in the store only
        // after the confirm button is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_bt)!!)
        await { synchronized(store) { store.family.signs.any { it.userId == singer.userId } } }
    }

    @Test
    fun anOwnerInvitesAUserToSignFromTheUsersPage() {
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val store = server.store
        val me = Models.userModel.loggedUser!!.userId
        val n = (1000..9999).random()
        val singer = synchronized(store) {
            val family = StandInTests.family("", me)
            family.contracts.add(FamilyEndpoints.Contract(store.family.nextId()).also { it.contractName = "Invite $n"; it.validDateList = listOf(6) })
            store.userForIdentity("GUEST", "Invitee$n") { it.nickname = "Invitee$n" }.also {
                // Creates the settings entry if the user has none, then marks the user certified.
                store.settings.users.getOrPut(it.userId) { SettingsEndpoints.UserSettings() }.hasCertification = 1
            }
        }

        // the hall's search finds the user, whose page's "more" menu offers the invite
        val (_, menu) = StandInTests.pageAndSettingsOf(StandInTests.searchFor("Invitee$n"), "Invitee$n")
        // The invite entry sits in the dialog of the settings menu returned for the found user's
        // page.
        val invite = menu.dialog!!.findViewById<View>(R.id.invite_contract_ll)!!
        assertEquals(View.VISIBLE, invite.visibility)

        // the invite picks one of the family's contracts for the user
        tap(invite)
        val picker = nextStarted()
        assertEquals(ContractManagementActivity::class.java.name, picker.component!!.className)
        // The contract list is opened in select mode, so a contract can be picked for the invite.
        assertTrue(picker.getBooleanExtra("IS_SELECT_MODE", false))
        // The model keeps the invitee's account id, as a string, for the contract that gets
        // picked.
        assertEquals(singer.accountId.toString(), Models.familyModel.invitedUserIdOfContract)
    }

    @Test
    fun searchFindsTheContractByNameAndKeepsTheQuery() {
        StandInTests.logInNewUser()
        val store = server.store
        val me = Models.userModel.loggedUser!!.userId
        val n = (1000..9999).random()
        synchronized(store) {
            val family = StandInTests.family("Search House $n", me)
            family.contracts.add(FamilyEndpoints.Contract(store.family.nextId()).also { it.contractName = "Ag $n"; it.validDateList = listOf(6) })
            family.contracts.add(FamilyEndpoints.Contract(store.family.nextId()).also { it.contractName = "Cu $n"; it.validDateList = listOf(12) })
        }

        val search = Robolectric.buildActivity(ContractSearchActivity::class.java).setup().get()
        // Searches by the prefix "Ag": the contract "Ag n" must be listed and "Cu n" must not.
        search.binding.etSearch.setText("Ag")
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = search.binding.ivSearchAdapter
        await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); StandInTests.shows(list, "Ag $n") && !StandInTests.shows(list, "Cu $n") }
        // the query is kept in the search history
        assertTrue(StandInTests.shows(search.binding.ivHistoryContainer, "Ag"))
    }
}
