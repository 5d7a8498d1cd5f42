package com.aldavia.boba.home.family

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuItem2
import app.titlebar.ToolbarTitle
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.family.broadcaster.BroadCasterGroupDialogFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.aldavia.boba.home.message.FamilyMessageListActivity
import com.aldavia.boba.user.UserDetailActivityNew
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
import org.robolectric.shadows.ShadowToast
import standin.server.FamilyEndpoints
import standin.server.HomeEndpoints
import standin.server.SettingsEndpoints
import java.time.Duration

/**
 * Job 7, membership: a user creates a family in the create dialog, a second user applies from the family's page,
 * the owner accepts from the family message list, and the member list shows both. Viewing another user's profile
 * leaves the user in their own family. A verified member applies to sign from the family page's menu with the family's
 * default contract, and the owner agrees from the family messages, picking the room.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyMembershipTest {
    /**
     * Reading `server` once before any test forces `StandInTests.server` to be evaluated, and
     * `ShadowLog.stream` sends Robolectric's log output to standard out.
     */
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    /**
     * Polls `done` through the shared helper; each test relies on it instead of fixed sleeps.
     */
    private fun await(done: () -> Boolean) = StandInTests.await(done)

    /**
     * Advances the main looper by one second of virtual time, so queued delayed work runs and a
     * tap made right after is not swallowed by the click debounce.
     */
    private fun debounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Renames the logged-in user in the server store, under the store's lock, and returns that
     * user's id. A user must be logged in and present in the store, or the `!!` throws.
     */
    private fun named(nickname: String): String {
        val me = Models.userModel.loggedUser!!.userId
        synchronized(server.store) { server.store.users[me]!!.nickname = nickname }
        return me
    }

    @Test
    fun createApplyAcceptAndBothAreMembers() {
        // A four-digit suffix, for example 4321, gives names like "Club 4321", so rows and records
        // are told apart from those of other tests.
        val n = (1000..9999).random()
        val ownerPhone = StandInTests.logInNewUser()
        val owner = named("Owner $n")
        val store = server.store

        // the tab's add item opens the create dialog; without an icon the family is refused with the app's message
        val tab = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<FamilyTabFragment>().single()
        // Position 0 with an empty `MenuItem2` is how the test triggers the tab's add action; the
        // dialog is then attached only after the looper idles.
        tab.onItemAction(0, MenuItem2(0, ""), tab.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = tab.childFragmentManager.findFragmentByTag("FamilyCreateDialog") as FamilyCreateDialog
        dialog.binding.familyName.setText("Club $n")
        dialog.binding.familyWords.setText("Tea at five")
        val create = dialog.getContentView().findViewById<View>(R.id.family_create)!!
        create.performClick()
        assertEquals(dialog.getString(R.string.select_family_head), ShadowToast.getTextOfLatestToast())
        // the address the icon upload leaves
        dialog.iconPath = server.url + "family/avatar/$n.png"
        create.performClick()
        // The family id is set in the model only after the create request succeeds, so this waits
        // for the server round trip.
        await { Models.familyModel.beingInFamilyId != null }
        // The store is the source of truth: the family owned by `owner` must match the one the app
        // now reports being in.
        val familyId = synchronized(store) { store.family.familyOf(owner)!!.id }
        assertEquals(familyId, Models.familyModel.beingInFamilyId)
        assertEquals("Club $n", store.family.families[familyId]!!.name)

        // a second user applies from the family's page
        StandInTests.logInNewUser()
        val applicant = named("Guest $n")
        // The page reads the family from the "family_id" extra.
        val detail = Robolectric.buildActivity(FamilyDetailActivity::class.java, Intent().putExtra("family_id", familyId))
            .setup().get().supportFragmentManager.fragments.filterIsInstance<FamilyDetailFragment>().single()
        // The join action is tapped only after the family info has loaded and the debounce window
        // has passed.
        await { detail.viewModel.familyInfo != null }
        debounce()
        detail.binding.target.performClick()
        // The application counts as sent once the applicant's id appears in the family's
        // applicants in the store.
        await { synchronized(store) { applicant in store.family.families[familyId]!!.applicants } }

        // the owner accepts from the family messages: the application row's agree button
        StandInTests.logIn(ownerPhone)
        val messages = Robolectric.buildActivity(FamilyMessageListActivity::class.java).setup().get()
        val list = messages.window.decorView
        // The owner's message list must lay out a row naming the applicant before its buttons
        // exist.
        await { StandInTests.shownLaidOut(list, "Guest $n") }
        debounce()
        // The click goes to the first view with id `refuse` in the window; the wait below passes
        // only if the store then lists the applicant with role "NORMAL".
        list.findViewById<View>(R.id.refuse)!!.performClick()
        await { synchronized(store) { store.family.families[familyId]!!.members[applicant] == "NORMAL" } }

        // both show in the member list
        val members = Robolectric.buildActivity(FamilyMemberActivity::class.java, Intent().putExtra("familyId", familyId))
            .setup().get().window.decorView
        await { StandInTests.shownLaidOut(members, "Owner $n") && StandInTests.shownLaidOut(members, "Guest $n") }
        // Acceptance must also remove the applicant from the pending applicants.
        assertTrue(synchronized(store) { store.family.families[familyId]!!.applicants.isEmpty() })
    }

    /** The list row (a RecyclerView's child) that shows [text]. */
    private fun rowOf(view: View, text: String): View {
        // Climbs from the matching text view until its parent is a RecyclerView. The `!!` throws
        // if no view shows the text, and the cast throws if the climb passes the root without
        // meeting a RecyclerView.
        var row = StandInTests.textView(view, text)!!
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun aMemberAppliesToSignFromTheMenuAndTheOwnerAgrees() {
        val n = (1000..9999).random()
        val store = server.store
        val ownerPhone = StandInTests.logInNewUser()
        val owner = named("Owner $n")
        val singerPhone = StandInTests.logInNewUser()
        val singer = named("Singer $n")
        // Returns null both when the singer has no sign record and when there is more than one.
        val sign = { synchronized(store) { store.family.signs.singleOrNull { it.userId == singer } } }
        synchronized(store) {
            // Seeds a family owned by `owner` that also includes `singer`, plus a default contract
            // whose `templateId` points at the template added below. For n = 1234 both ids are
            // 10234. The contract has one valid period, 6, which the request screen must pick up.
            val family = StandInTests.family("Band $n", owner, singer)
            family.contracts.add(FamilyEndpoints.Contract(store.family.nextId()).apply {
                contractName = "Gold $n"; templateId = 9000 + n; validDateList = listOf(6); isDefault = 1
            })
            store.family.templates.add(FamilyEndpoints.Template(9000 + n, "Standard $n", "Sing twice a week $n"))
            store.home.rooms.add(HomeEndpoints.Room("r-apply-$n", "Stage $n", owner))
            // Marks the singer as certified in the settings store, which the sign application here
            // needs.
            store.settings.users[singer] = SettingsEndpoints.UserSettings().apply { hasCertification = 1; identityNumber = "110101199001011234" }
        }

        // the family page's menu offers the application, which shows the default contract and is sent for its period
        StandInTests.logIn(singerPhone)
        // The application shadow lets the test pop the intents that taps start, via
        // `nextStartedActivity`.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val tab = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<FamilyTabFragment>().single()
        val bar = tab.getToolbar() as ToolbarTitle
        // The toolbar's sub-items arrive asynchronously, so the test waits until one with menuId
        // 16 is present before opening the menu.
        await { (bar.menuItem!!.subItemList as List<*>?).orEmpty().any { (it as MenuItem2).menuId == 16 } }
        debounce()
        bar.getMenu().findViewWithTag<View>(bar.menuItem!!.menuId)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu opens as a dialog; its decor view is searched for the application row.
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        await { StandInTests.shownLaidOut(popup, tab.getString(R.string.family_sign_apply)) }
        rowOf(popup, tab.getString(R.string.family_sign_apply)).performClick()
        // The intent popped here is the one the application row started.
        val request = Robolectric.buildActivity(ContractOperationOfRequestActivity::class.java, app.nextStartedActivity).setup().get()
        // The sign title shows the template's text, and `validMonth` takes the contract's single
        // period, 6.
        await { request.binding.tvSignTitle.text.toString() == "Sing twice a week $n" && request.validMonth == 6 }
        assertEquals("Band $n", request.binding.tvFamilyName.text.toString())
        debounce()
        request.binding.tvNext.performClick()
        // Status 0 is the state a fresh application reaches in the store, and its `validDate` must
        // equal the period shown.
        await { sign()?.status == 0 }
        assertEquals(6, sign()!!.validDate)

        // the owner opens it from the family messages and agrees, for the room picked
        StandInTests.logIn(ownerPhone)
        // Drains every intent started so far, so the pop after the row click returns the sign
        // detail.
        while (app.nextStartedActivity != null) Unit
        val messages = Robolectric.buildActivity(FamilyMessageListActivity::class.java).setup().get().window.decorView
        await { StandInTests.shownLaidOut(messages, "Singer $n") }
        rowOf(messages, "Singer $n").performClick()
        val detail = Robolectric.buildActivity(BroadCasterSignDetailActivity::class.java, app.nextStartedActivity).setup().get()
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<BroadCasterSignDetailFragment>().single()
        // The agree and refuse group becomes visible only once the sign detail has loaded.
        await { fragment.binding.groupAction.visibility == View.VISIBLE }
        debounce()
        fragment.binding.agreeBt.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val group = fragment.childFragmentManager.fragments.filterIsInstance<BroadCasterGroupDialogFragment>().single()
        // Rooms are listed under their owner's account id as a string, which the row is later
        // matched by.
        val roomOwner = store.users[owner]!!.accountId.toString()
        await { group.dataList.any { it.ownerAccountId == roomOwner } }
        debounce()
        // Tapping the owner-id view switches the room list to show rows by owner account id, and
        // the test waits for that before tapping the row.
        group.binding.channelOwnerIdView.performClick()
        await { StandInTests.shownLaidOut(group.binding.recyclerView, roomOwner) }
        rowOf(group.binding.recyclerView, roomOwner).performClick()
        debounce()
        group.binding.confirmBt.performClick()
        // Agreement moves the record to status 1 and stores the picked room's id as the channel.
        await { sign()?.status == 1 }
        assertEquals("r-apply-$n", sign()!!.channelId)
    }

    @Test
    fun viewingAnotherUsersProfileLeavesTheUsersOwnFamily() {
        val phone = StandInTests.logInNewUser()
        val me = named("Host")
        val store = server.store
        // Gives the logged-in user a family with an empty name before any screen is opened.
        val own = StandInTests.family("", me)
        // Creates a second user who belongs to no family, with a nickname derived from the host's
        // id so it is unique.
        val guest = synchronized(store) {
            store.userForIdentity("GUEST", "guest of $me") { it.nickname = "Guest $me" }
        }
        StandInTests.logIn(phone)

        // the profile of a user in no family
        val profile = Robolectric.buildActivity(UserDetailActivityNew::class.java, Intent().putExtra("user_id", guest.userId))
            .setup().get()
        // The profile has loaded once the guest's nickname is shown.
        await { profile.binding.tvNickName.text.toString() == "Guest $me" }

        // the family screen after is still the user's own family
        val family = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()
        await { StandInTests.shows(family.window.decorView, family.getString(R.string.my_family)) }
        // Viewing the guest must not overwrite the family id the model holds for the logged-in
        // user.
        assertEquals(own.id, Models.familyModel.beingInFamilyId)
    }
}
