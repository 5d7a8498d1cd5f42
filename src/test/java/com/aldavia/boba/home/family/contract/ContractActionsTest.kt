package com.aldavia.boba.home.family.contract

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.titlebar.ToolbarTitle
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.StandInTests.shownLaidOut
import com.aldavia.boba.home.family.broadcaster.BroadCasterActivity
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterSearchActivity
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import com.aldavia.boba.home.family.broadcaster.RenewalSignInputDialogFragment
import com.garlerix.model.FamilyModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.server.FamilyEndpoints
import standin.server.HomeEndpoints
import java.time.Duration

/**
 * Job 8, a broadcaster's contract: the family owner finds a signed broadcaster with the broadcaster search (no match
 * shows the empty tip) and unbinds the broadcaster from the sign detail, or asks for a renewal there in the renewal
 * period; the broadcaster asks for a renewal in the renewal period and recalls it; the owner recalls a sent invite
 * from its sign detail.
 */
@RunWith(RobolectricTestRunner::class)
class ContractActionsTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    private fun debounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun confirmDialog() {
        debounce()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_bt)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list row (the child of a RecyclerView) that shows [text]. */
    private fun rowOf(view: View, text: String): View {
        var row = StandInTests.textView(view, text)!!
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row
    }

    private class Signed(val n: Int, val ownerPhone: String, val singerPhone: String, val accountId: String, val familyId: String, val sign: FamilyEndpoints.Sign)

    /** A family with its owner's room, a contract and a broadcaster's sign record in [status] (sent by the family); the owner is logged in. */
    private fun broadcasterSign(status: Int): Signed {
        val n = (1000..9999).random()
        val store = server.store
        val singerPhone = StandInTests.logInNewUser()
        val singer = Models.userModel.loggedUser!!.userId
        val ownerPhone = StandInTests.logInNewUser()
        val owner = Models.userModel.loggedUser!!.userId
        return synchronized(store) {
            store.users[singer]!!.nickname = "Singer $n"
            val family = StandInTests.family("Band $n", owner)
            val contract = FamilyEndpoints.Contract(store.family.nextId()).also { it.contractName = "Gold $n"; it.validDateList = listOf(3) }
            family.contracts.add(contract)
            store.home.rooms.add(HomeEndpoints.Room("r-act-$n", "Stage $n", owner))
            val sign = FamilyEndpoints.Sign(store.family.nextId(), family.id, singer, "r-act-$n", contract, 0).also {
                it.status = status
                it.startDate = "2026-09-16"
                it.expireDate = "2026-12-16"
                store.family.signs.add(it)
            }
            Signed(n, ownerPhone, singerPhone, store.users[singer]!!.accountId.toString(), family.id, sign)
        }
    }

    /** Taps [button] and renews for 6 months in the renewal dialog it opens ([dialog] gives it). */
    private fun renewForSixMonths(button: View, dialog: () -> RenewalSignInputDialogFragment?) {
        debounce()
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = dialog()!!
        input.binding.inputEdit.setText("6")
        debounce()
        input.binding.confirmBt.performClick()
    }

    @Test
    fun searchFindsTheSignedBroadcasterAndTellsNoMatch() {
        val s = broadcasterSign(1)
        while (app.nextStartedActivity != null) Unit
        val list = Robolectric.buildActivity(BroadCasterActivity::class.java).setup().get().window.decorView
        await { shownLaidOut(list, "Singer ${s.n}") }
        debounce()
        list.findViewById<View>(R.id.search_container)!!.performClick()
        val opened = app.nextStartedActivity
        assertEquals(BroadCasterSearchActivity::class.java.name, opened.component!!.className)

        val search = Robolectric.buildActivity(BroadCasterSearchActivity::class.java, opened).setup().get()
        val page = search.window.decorView
        val input = page.findViewById<EditText>(R.id.search_edit)!!
        input.setText(s.accountId)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { shownLaidOut(page, "Singer ${s.n}") }
        // an account id nobody signed: the empty tip, not the broadcaster
        input.setText("9${s.accountId}")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { shownLaidOut(page, search.getString(R.string.broad_caster_search_empty_tips)) }
        assertFalse(shownLaidOut(page, "Singer ${s.n}"))
    }

    /** The owner of [s]'s family, logged in again (the family's info gives the role), opens its broadcaster list and the sign detail of its row. */
    private fun signDetailFromTheList(s: Signed): Pair<ActivityController<BroadCasterActivity>, BroadCasterSignDetailActivity> {
        StandInTests.logIn(s.ownerPhone)
        var loaded = false
        Models.familyModel.loadFamilyInfo(s.familyId, { loaded = true }, { })
        await { loaded && Models.familyModel.myFamilyRoleLiveData.value == FamilyModel.Role.Owner }
        while (app.nextStartedActivity != null) Unit

        val screen = Robolectric.buildActivity(BroadCasterActivity::class.java).setup()
        val list = screen.get().window.decorView
        await { shownLaidOut(list, "Singer ${s.n}") }
        debounce()
        rowOf(list, "Singer ${s.n}").performClick()
        return screen to Robolectric.buildActivity(BroadCasterSignDetailActivity::class.java, app.nextStartedActivity).setup().get()
    }

    @Test
    fun ownerUnbindsTheBroadcasterFromTheSignDetail() {
        val s = broadcasterSign(1)
        val (screen, detail) = signDetailFromTheList(s)
        val list = screen.get().window.decorView
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<BroadCasterSignDetailFragment>().single()
        val menu = (fragment.toolbar as ToolbarTitle).getMenu()
        val more = menu.findViewWithTag<View>(menu.menuItems.first().menuId)
        await { more.visibility == View.VISIBLE }

        // the title bar's menu offers the unbinding; confirmed, the sign is unbound and the screen closes
        debounce()
        more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val unbind = detail.getString(R.string.unbind_sign)
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        await { shownLaidOut(popup, unbind) }
        rowOf(popup, unbind).performClick()
        confirmDialog()
        await { synchronized(server.store) { s.sign.status == 6 } && detail.isFinishing }
        assertEquals(detail.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast())

        // back on the list, loaded again, the broadcaster is gone
        val model = screen.get().supportFragmentManager.fragments.filterIsInstance<BroadCasterFragment>().single().viewModel
        val before = model.channelList
        screen.pause().resume()
        await { model.channelList !== before }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shownLaidOut(list, "Singer ${s.n}"))
    }

    @Test
    fun ownerRenewsFromTheSignDetailInTheRenewalPeriod() {
        val s = broadcasterSign(4)
        val detail = signDetailFromTheList(s).second
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<BroadCasterSignDetailFragment>().single()
        val renew = fragment.binding.signFunctionBt
        await { renew.text.toString() == detail.getString(R.string.family_invite_renew) }
        assertTrue(renew.isShown)

        // renewed for 6 months: the renewal waits for the broadcaster
        renewForSixMonths(renew) { fragment.renewalSignInputDialog }
        await { synchronized(server.store) { s.sign.status == 5 && s.sign.renewalDate == "2027-06-16" } }
    }

    @Test
    fun broadcasterAsksRenewalInItsPeriodAndRecallsIt() {
        val s = broadcasterSign(4)
        StandInTests.logIn(s.singerPhone)
        // the sign request screen of the record, as ContractOperationOfRequestActivity.start opens it (family messages, family tab)
        val open = Intent(RuntimeEnvironment.getApplication(), ContractOperationOfRequestActivity::class.java)
            .putExtra("SIGN_RECORD_ID", s.sign.recordId.toString())
        val screen = Robolectric.buildActivity(ContractOperationOfRequestActivity::class.java, open).setup().get()
        await { screen.binding.tvRenew.visibility == View.VISIBLE }

        // renew for 6 months: the request waits for the family, and the screen offers its recall
        renewForSixMonths(screen.binding.tvRenew) { screen.renewalDialog }
        await { synchronized(server.store) { s.sign.status == 5 && s.sign.renewalDate == "2027-06-16" } }
        await { screen.binding.tvRecall.visibility == View.VISIBLE }
        assertTrue(screen.binding.tvInfo.text.contains("2027-06-16"))

        // recalled, the sign is back in its renewal period
        debounce()
        screen.binding.tvRecall.performClick()
        confirmDialog()
        await { synchronized(server.store) { s.sign.status == 4 } }
        await { screen.binding.tvRenew.visibility == View.VISIBLE && screen.binding.tvRecall.visibility == View.GONE }
        assertEquals(screen.getString(R.string.withdraw_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ownerRecallsTheSentInviteFromItsSignDetail() {
        val s = broadcasterSign(0)
        // the sign detail of the sent invite, as the verify-and-send screen opens it
        val open = Intent(RuntimeEnvironment.getApplication(), BroadCasterSignDetailActivity::class.java)
            .putExtra("RecordId", s.sign.recordId.toString()).putExtra("account", s.accountId)
        val detail = Robolectric.buildActivity(BroadCasterSignDetailActivity::class.java, open).setup().get()
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<BroadCasterSignDetailFragment>().single()
        await { fragment.binding.groupWaiting.visibility == View.VISIBLE }
        assertEquals(detail.getString(R.string.draw_back), fragment.binding.signFunctionBt.text.toString())
        assertEquals(View.GONE, fragment.binding.groupAction.visibility)

        debounce()
        fragment.binding.signFunctionBt.performClick()
        confirmDialog()
        await { synchronized(server.store) { s.sign.status == 3 } && detail.isFinishing }
        assertEquals(detail.getString(R.string.family_withdraw_invite_success), ShadowToast.getTextOfLatestToast())
    }
}
