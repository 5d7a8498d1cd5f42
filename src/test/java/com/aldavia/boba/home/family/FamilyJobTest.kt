package com.aldavia.boba.home.family

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuItem2
import app.titlebar.SearchTitleBar
import app.titlebar.ToolbarTitle
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.Models
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.Duration

/**
 * Job 7, families: the family search lists the family the server holds and opens its detail (and shows the empty state
 * for no match); the ranking lists the families. From the "My account" tab's family entry: a signed member opens their
 * contract from the family menu; a member sees their own family; the family's page (from the newest families) lists its
 * rooms open now, and one tapped is entered.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyJobTest {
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
    fun searchListsTheFamilyTheServerHoldsAndOpensIt() {
        val phone = StandInTests.logInNewUser()

        val store = server.store
        val name = "Tea Club " + (1000..9999).random()
        synchronized(store) {
            val owner = store.userForIdentity("GUEST", name) { it.nickname = "Owner" }
            StandInTests.family(name, owner.userId)
        }

        val activity = Robolectric.buildActivity(FamilySearchActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FamilySearchFragment>().single()
        val input = (fragment.toolbar as SearchTitleBar).getInputView()
        input.setText(name)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = fragment.binding.recyclerView as View
        await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); StandInTests.shows(list, name) }

        // the family found opens its detail
        var row = StandInTests.textView(list, name)!!
        while (row.parent !== list) row = row.parent as View
        row.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(FamilyDetailActivity::class.java, opened).setup().get().window.decorView
        await { StandInTests.shownLaidOut(detail, name) }

        // a search that matches nothing shows the empty state
        input.setText("no family $name")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val empty = activity.getString(com.aldavia.boba.R.string.family_search_empty_tips)
        await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); StandInTests.shows(list, empty) && !StandInTests.shows(list, name) }
    }

    @Test
    fun rankingListsTheFamilies() {
        StandInTests.logInNewUser()
        val store = server.store
        val name = "Big House " + (1000..9999).random()
        synchronized(store) {
            val owner = store.userForIdentity("GUEST", name) { it.nickname = "Host" }
            StandInTests.family(name, owner.userId, store.userForIdentity("GUEST", "$name member").userId)
        }

        val page = Robolectric.buildActivity(FamilyRankingActivity::class.java).setup().get().window.decorView
        await { StandInTests.shownLaidOut(page, name) }
    }

    /** Taps [view] past the app's click debounce. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row (the child of a RecyclerView) that shows [text] in [view]. */
    private fun rowOf(view: View, text: String): View {
        var row = StandInTests.textView(view, text)!!
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row
    }

    /** The main screen's "My account" tab, then its "My family" entry: the family screen it opens. */
    private fun familyScreenFromMyAccount(): FamilyActivity {
        StandInTests.loadOnlineConfig()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        val (main, tab) = StandInTests.openMyAccount()
        var entry = StandInTests.textView(tab.requireView(), main.getString(R.string.my_family))!!
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        tap(entry)
        return Robolectric.buildActivity(FamilyActivity::class.java, app.nextStartedActivity).setup().get()
    }

    @Test
    fun aSignedMemberOpensTheirContractFromTheFamilyMenu() {
        val phone = StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val n = (1000..9999).random()
        val store = server.store
        val sign = synchronized(store) {
            val owner = store.userForIdentity("GUEST", "Label $n")
            val family = StandInTests.family("Label $n", owner.userId, me)
            val contract = FamilyEndpoints.Contract(store.family.nextId()).also { it.contractName = "Deal $n"; it.validDateList = listOf(3) }
            family.contracts.add(contract)
            store.home.rooms.add(HomeEndpoints.Room("r-label-$n", "Stage $n", owner.userId))
            FamilyEndpoints.Sign(store.family.nextId(), family.id, me, "r-label-$n", contract, 0).also {
                it.status = 1
                it.startDate = "2026-12-01"
                it.expireDate = "2027-03-01"
                store.family.signs.add(it)
            }
        }
        // logged in again, the user is in the family
        StandInTests.logIn(phone)

        // the family menu offers the contract (and no quitting) once the family's info has come
        val screen = familyScreenFromMyAccount()
        val toolbar = screen.supportFragmentManager.fragments.filterIsInstance<FamilyTabFragment>().single().toolbar as ToolbarTitle
        val contract = screen.getString(R.string.family_contract_open)
        await { (toolbar.menuItem!!.subItemList as List<*>).any { (it as MenuItem2).title == contract } }
        assertFalse((toolbar.menuItem!!.subItemList as List<*>).any { (it as MenuItem2).title == screen.getString(R.string.family_quit) })
        tap(toolbar.getMenu().findViewWithTag<View>(toolbar.menuItem!!.menuId)!!)
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        await { StandInTests.shownLaidOut(popup, contract) }
        tap(rowOf(popup, contract))

        // the contract's sign request screen, for the member's sign
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(sign.recordId.toString(), opened.getStringExtra("SIGN_RECORD_ID"))
        val request = Robolectric.buildActivity(ContractOperationOfRequestActivity::class.java, opened).setup().get()
        await { request.binding.tvFamilyName.text.toString() == "Label $n" }
    }

    @Test
    fun aMembersFamilyScreenShowsTheirOwnFamily() {
        val phone = StandInTests.logInNewUser()
        val n = (1000..9999).random()
        synchronized(server.store) { StandInTests.family("Home $n", server.store.userForIdentity("GUEST", "Home $n").userId, Models.userModel.loggedUser!!.userId) }
        StandInTests.logIn(phone)

        // the family's own page, not the families' ranking
        val screen = familyScreenFromMyAccount()
        await { StandInTests.shownLaidOut(screen.window.decorView, "Home $n") }
        assertNull(screen.findViewById<View>(R.id.family_tab_layout))
    }

    @Test
    fun theFamilysPageListsItsOpenRoomsAndOneTappedIsEntered() {
        val phone = StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val n = (1000..9999).random()
        val store = server.store
        synchronized(store) {
            val member = store.userForIdentity("GUEST", "Party $n")
            val host = store.userForIdentity("GUEST", "Party host $n")
            StandInTests.family("Party House $n", host.userId, member.userId)
            store.home.rooms.add(HomeEndpoints.Room("r-open-$n", "Open $n", member.userId).apply { onlineNumber = 3 })
            store.home.rooms.add(HomeEndpoints.Room("r-shut-$n", "Shut $n", host.userId))
        }
        StandInTests.logIn(phone)

        // the family screen's newest families: this one opens its page
        val screen = familyScreenFromMyAccount()
        val tabs = screen.findViewById<TabLayout>(R.id.family_tab_layout)!!
        tap(tabs.getTabAt(1)!!.view)
        val pages = screen.findViewById<View>(R.id.family_view_pager)!!
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            StandInTests.shownLaidOut(screen.window.decorView, "Party House $n") && StandInTests.shows(pages, "Party House $n")
        }
        tap(rowOf(pages, "Party House $n"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val detail = Robolectric.buildActivity(FamilyDetailActivity::class.java, app.nextStartedActivity).setup().get().window.decorView

        // the open room, not the shut one, under the family rooms' count; tapped, it is entered
        val rooms = screen.getString(R.string.fragment_family_party) + "（1）"
        await { StandInTests.shownLaidOut(detail, rooms) && StandInTests.shows(detail, "Open $n") }
        assertFalse(StandInTests.shows(detail, "Shut $n"))
        tap(rowOf(detail, "Open $n"))
        await { app.peekNextStartedActivity() != null }
        assertEquals(RoomActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(true, store.rooms.members["r-open-$n"]?.contains(me))
        Models.channelModel.quitChannel()
        // the leave's reply, and the hall's list it reloads, land in this test and not in the next one's start
        await { store.rooms.members["r-open-$n"]?.contains(me) != true }
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
    }
}
