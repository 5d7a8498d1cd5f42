/*
 * Puts one order into the store, placed by the new user with another user, and opens
 * MyOrdersActivity. The test reads the first row of its CLIENT list, then clicks that row and
 * checks the activity that was started. The order is built as 2 x 30, so the row's total reads 60.
 */
package com.aldavia.boba.home.playwith

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.WalletEndpoints
import java.time.Duration

/** Job 11, play-with orders: MyOrdersActivity lists the user's orders from the server and a row opens its detail. */
@RunWith(RobolectricTestRunner::class)
class MyOrdersJobTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    @Test
    fun theBuyersOrderIsListedAndOpensItsDetail() {
        val phone = StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId
        val order = synchronized(server.store) {
            // The order's target user; its nickname is the name the row must show.
            val player = server.store.userForIdentity("MOBILE_PHONE", "player-$phone") { it.nickname = "Player $phone" }
            // The order is stored under its orderNo, which is the value the detail must receive.
            WalletEndpoints.Order("P$phone", userId, player.userId, 1, 2, 30).also { server.store.wallet.orders[it.orderNo] = it }
        }

        val activity = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        var list: RecyclerView? = null
        // Only the list whose getOrderTypeName is CLIENT is read; the wait retries until that list
        // has a first child.
        await {
            list = activity.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>()
                .firstOrNull { it.getOrderTypeName() == "CLIENT" }?.view?.findViewById(R.id.recycler_view)
            list?.getChildAt(0) != null
        }
        val row = list!!.getChildAt(0)
        assertEquals("Player $phone", row.findViewById<TextView>(R.id.order_target_name)!!.text.toString())
        assertEquals("60", row.findViewById<TextView>(R.id.order_total_price)!!.text.toString())

        // Advances the main looper clock by a second before the click, as the other tests do to
        // get past the app's click debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MyOrdersDetailActivity::class.java.name, next.component!!.className)
        // The order number travels in the skillNo extra.
        assertEquals(order.orderNo, next.getStringExtra("skillNo"))
    }
}
