/*
 * Checks the bill record screens for a family owner. The test creates a family through
 * Models.familyModel, then puts a room owned by the owner and a gift of 5207 sent in it straight
 * into the server store. The record page must show the owner's account id as the room id, "+5207"
 * and "5207". The month dialog, opened from month_income_total, must show "Grand total: 5207".
 */
package com.aldavia.boba.home.family

import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import standin.server.HomeEndpoints
import standin.server.RoomEndpoints
import java.time.Duration

/**
 * Job 7, room bill records: the owner's bill records show the family's earnings and each family room's earnings of
 * today (the gifts sent in it), and the month dialog the earnings by month with their grand total.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyBillRecordTest {
    companion object {
        /**
         * A getter, so every read returns whatever StandInTests.server currently is.
         */
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    @Test
    fun billRecordsShowTheFamilyRoomsGiftEarnings() {
        // The random suffix keeps the family and room names apart from those of other runs in the
        // shared store.
        val n = (1000..9999).random()
        val store = server.store
        StandInTests.logInNewUser()
        val owner = Models.userModel.loggedUser!!.userId
        var created = false
        // The success callback sets the flag; the failure callback does nothing, so a failed
        // create only shows up as the await below timing out.
        Models.familyModel.createFamily("Billing $n", server.url + "family/avatar/$n.png", "", { created = true }, {})
        StandInTests.await { created }
        // The store is locked while the test seeds it, and the block hands back the owner's
        // accountId for the row label.
        val accountId = synchronized(store) {
            store.home.rooms.add(HomeEndpoints.Room("bill$n", "Bill Room $n", owner, menuId = -1))
            store.rooms.sentGifts.add(RoomEndpoints.SentGift("bill$n", "someone", owner, 1, 1, false, 5207))
            store.users[owner]!!.accountId
        }

        val page = Robolectric.buildActivity(FamilyRoomBillRecordActivity::class.java).setup().get().window.decorView
        // The same 5207 gift is expected both as the room's "+5207" and as the bare "5207" figure.
        StandInTests.await { StandInTests.shownLaidOut(page, "Room ID: $accountId") && StandInTests.shownLaidOut(page, "+5207") && StandInTests.shownLaidOut(page, "5207") }

        // Idling one second gets past the click debounce, so the tap below is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.month_income_total)!!.performClick()
        StandInTests.await {
            // getLatestDialog can be null until the dialog shows, which is why the dialog is
            // looked up inside the poll.
            val month = ShadowDialog.getLatestDialog()?.window?.decorView
            month != null && StandInTests.shownLaidOut(month, "Grand total: 5207")
        }
    }
}
