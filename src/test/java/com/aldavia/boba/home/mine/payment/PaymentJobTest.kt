/*
 * Drives the wallet screen under Robolectric against StandInTests.server. The test puts a single
 * recharge good into the server's wallet and opens PaymentActivity. It waits for PaymentFragment
 * to list that good, clicks the pay button and waits for the billing connection to give up. It
 * then reads the server store to check that the user has one unpaid order for good 7 and no
 * diamonds.
 */
package com.aldavia.boba.home.mine.payment

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pay.BillingManager
import app.pay.RetriesExhausted
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import diamond.DiamondViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Job 10, the wallet: PaymentActivity lists the recharge goods; a purchase makes an unpaid order and credits nothing. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            // Reading the property here evaluates StandInTests.server once, before any test in the
            // class runs.
            server
            ShadowLog.stream = System.out
        }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    @Test
    fun aPurchaseAttemptMakesAnUnpaidOrderAndCreditsNoDiamonds() {
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId
        val wallet = server.store.wallet
        // Writes go under the store's lock, the same monitor the assertions below take when they
        // read it.
        synchronized(server.store) {
            wallet.goods.clear()
            // The wait below expects this good's property9 value to come back as goods.productId.
            wallet.goods.add(mapOf("id" to 7, "name" to "60", "property1" to "0.99", "property9" to "diamonds_60", "status" to "1"))
        }

        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()
        await { fragment.payItems.filterIsInstance<DiamondViewData>().map { it.goods.productId } == listOf("diamonds_60") }
        val list = activity.findViewById<RecyclerView>(R.id.payment_rv)!!
        // Scrolls to the last item so the rows near the end are bound before the search for
        // pay_submit.
        list.scrollToPosition(fragment.payItems.size - 1)
        var submit: View? = null
        await { submit = activity.findViewById(R.id.pay_submit); submit != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        submit!!.performClick()

        // The order is read only after the billing connection has reached RetriesExhausted.
        await { BillingManager.connectionState.value is RetriesExhausted }
        // single fails the test if this user has no order, or more than one.
        val order = synchronized(server.store) { wallet.rechargeOrders.values.single { it.userId == userId } }
        assertEquals("7", order.goodsId)
        assertFalse(order.paid)
        // An absent balance counts as 0.
        assertEquals(0, wallet.diamonds[userId] ?: 0)
    }
}
