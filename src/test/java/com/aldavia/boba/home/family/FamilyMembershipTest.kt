package com.aldavia.boba.home.family

import android.content.Intent
import android.os.Looper
import android.view.View
import app.menu.MenuItem2
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.server.FamilyEndpoints
import java.time.Duration

/**
 * Job 7, membership: a user creates a family in the create dialog, a second user applies from the family's page,
 * the owner accepts from the family message list, and the member list shows both. Viewing another user's profile
 * leaves the user in their own family.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyMembershipTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    private fun debounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun named(nickname: String): String {
        val me = Models.userModel.loggedUser!!.userId
        synchronized(server.store) { server.store.users[me]!!.nickname = nickname }
        return me
    }

    @Test
    fun createApplyAcceptAndBothAreMembers() {
        val n = (1000..9999).random()
        val ownerPhone = StandInTests.logInNewUser()
        val owner = named("Owner $n")
        val store = server.store

        // the tab's add item opens the create dialog; without an icon the family is refused with the app's message
        val tab = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<FamilyTabFragment>().single()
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
        await { Models.familyModel.beingInFamilyId != null }
        val familyId = synchronized(store) { store.family.familyOf(owner)!!.id }
        assertEquals(familyId, Models.familyModel.beingInFamilyId)
        assertEquals("Club $n", store.family.families[familyId]!!.name)

        // a second user applies from the family's page
        StandInTests.logInNewUser()
        val applicant = named("Guest $n")
        val detail = Robolectric.buildActivity(FamilyDetailActivity::class.java, Intent().putExtra("family_id", familyId))
            .setup().get().supportFragmentManager.fragments.filterIsInstance<FamilyDetailFragment>().single()
        await { detail.viewModel.familyInfo != null }
        debounce()
        detail.binding.target.performClick()
        await { synchronized(store) { applicant in store.family.families[familyId]!!.applicants } }

        // the owner accepts from the family messages: the application row's agree button
        StandInTests.logIn(ownerPhone)
        val messages = Robolectric.buildActivity(FamilyMessageListActivity::class.java).setup().get()
        val list = messages.window.decorView
        await { StandInTests.shownLaidOut(list, "Guest $n") }
        debounce()
        list.findViewById<View>(R.id.refuse)!!.performClick()
        await { synchronized(store) { store.family.families[familyId]!!.members[applicant] == "NORMAL" } }

        // both show in the member list
        val members = Robolectric.buildActivity(FamilyMemberActivity::class.java, Intent().putExtra("familyId", familyId))
            .setup().get().window.decorView
        await { StandInTests.shownLaidOut(members, "Owner $n") && StandInTests.shownLaidOut(members, "Guest $n") }
        assertTrue(synchronized(store) { store.family.families[familyId]!!.applicants.isEmpty() })
    }

    @Test
    fun viewingAnotherUsersProfileLeavesTheUsersOwnFamily() {
        val phone = StandInTests.logInNewUser()
        val me = named("Host")
        val store = server.store
        val guest = synchronized(store) {
            val family = FamilyEndpoints.Family("f-$me", 870000 + store.family.nextId(), me)
            family.members[me] = FamilyEndpoints.OWNER
            store.family.families[family.id] = family
            store.userForIdentity("GUEST", "guest of $me") { it.nickname = "Guest $me" }
        }
        StandInTests.logIn(phone)

        // the profile of a user in no family
        val profile = Robolectric.buildActivity(UserDetailActivityNew::class.java, Intent().putExtra("user_id", guest.userId))
            .setup().get()
        await { profile.binding.tvNickName.text.toString() == "Guest $me" }

        // the family screen after is still the user's own family
        val family = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()
        await { StandInTests.shows(family.window.decorView, family.getString(R.string.my_family)) }
        assertEquals("f-$me", Models.familyModel.beingInFamilyId)
    }
}
