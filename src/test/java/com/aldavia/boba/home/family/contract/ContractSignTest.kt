package com.aldavia.boba.home.family.contract

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.family.broadcaster.BroadCasterActivity
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.aldavia.boba.home.message.FamilyMessageListActivity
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
import org.robolectric.shadows.ShadowToast
import standin.server.FamilyEndpoints
import standin.server.HomeEndpoints
import java.time.Duration

/**
 * Job 8, signing: a family owner drafts a contract in the editor, invites a user by account id in verify-and-send
 * (the sign detail opens), the user opens the invite from the family messages and agrees on the sign request, and
 * the owner's broadcaster list shows the user.
 */
@RunWith(RobolectricTestRunner::class)
class ContractSignTest {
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

    private fun confirmDialog() {
        debounce()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_bt)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun draftSendAgreeAndListTheBroadcaster() {
        val n = (1000..9999).random()
        val store = server.store
        val singerPhone = StandInTests.logInNewUser()
        val singer = Models.userModel.loggedUser!!.userId
        val ownerPhone = StandInTests.logInNewUser()
        val owner = Models.userModel.loggedUser!!.userId
        val family = synchronized(store) {
            store.users[singer]!!.nickname = "Singer $n"
            store.home.rooms.add(HomeEndpoints.Room("r-sign-$n", "Stage $n", owner))
            if (store.family.templates.isEmpty()) store.family.templates.add(FamilyEndpoints.Template(1, "Standard", "Sing twice a week"))
            StandInTests.family("Choir $n", owner)
        }

        // the editor (select mode, as contract management opens it to pick one) refuses a contract without a period
        val editor = Robolectric.buildActivity(ContractEditorActivity::class.java, Intent().putExtra("IS_SELECT_MODE", true)).setup().get()
        await { editor.binding.loadingView.visibility == View.GONE }
        editor.binding.titleInput.setText("Gold $n")
        debounce()
        editor.binding.saveButton.performClick()
        assertEquals(editor.getString(R.string.select_contract_date_toast), ShadowToast.getTextOfLatestToast())
        debounce()
        editor.binding.templateButton.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        debounce()
        editor.binding.saveButton.performClick()
        var next: Intent? = null
        await { next = next ?: app.nextStartedActivity; next != null }
        val contract = synchronized(store) { family.contracts.single() }
        assertEquals(listOf(3), contract.validDateList)

        // verify-and-send: the user's account id, the family's room, confirm
        val send = Robolectric.buildActivity(ContractVerifySendActivity::class.java, next).setup().get()
        await { send.knowStatus.value is FamilyModel.ContractDetail && send.invitedUserId == "r-sign-$n" }
        send.binding.value.inputField.text = store.users[singer]!!.accountId.toString()
        debounce()
        send.binding.value.btnSend.performClick()
        confirmDialog()
        await { synchronized(store) { store.family.signs.any { it.userId == singer } } }
        // the sent invite opens its sign detail, which shows the invited user
        var sent: Intent? = null
        await { sent = sent ?: app.nextStartedActivity; sent != null }
        val detail = Robolectric.buildActivity(BroadCasterSignDetailActivity::class.java, sent).setup().get().window.decorView
        await { StandInTests.shownLaidOut(detail, "Singer $n") }

        // the user opens the invite from the family messages and agrees, for the contract's period
        StandInTests.logIn(singerPhone)
        while (app.nextStartedActivity != null) Unit
        val messages = Robolectric.buildActivity(FamilyMessageListActivity::class.java).setup().get().window.decorView
        await { StandInTests.shownLaidOut(messages, "Choir $n") }
        var row = StandInTests.textView(messages, "Choir $n")!!
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        row.performClick()
        var opened: Intent? = null
        await { opened = opened ?: app.nextStartedActivity; opened != null }
        val request = Robolectric.buildActivity(ContractOperationOfRequestActivity::class.java, opened).setup().get()
        await { request.binding.tvNext.visibility == View.VISIBLE && request.validMonth == 3 }
        debounce()
        request.binding.tvNext.performClick()
        confirmDialog()
        await { synchronized(store) { store.family.signs.single { it.userId == singer }.status == 1 } }

        // the owner's broadcaster list shows the user under the family's room
        StandInTests.logIn(ownerPhone)
        val list = Robolectric.buildActivity(BroadCasterActivity::class.java).setup().get().window.decorView
        await { StandInTests.shownLaidOut(list, "Singer $n") }
    }
}
