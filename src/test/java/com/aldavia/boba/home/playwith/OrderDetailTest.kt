/*
 * Drives MyOrdersDetailActivity through the life of an order against the store of
 * StandInTests.server. Each test puts an Order object into the wallet's orders map and keeps a
 * reference to that same object, so its status and the wallet balances can be asserted directly
 * after the app's requests. openDetail returns only once the status text shows. confirm and pay
 * get past the click debounce, press a button and accept the dialog that follows. Sessions switch
 * with logIn, so the login order decides whether a detail acts as the buyer or as the player.
 */
package com.aldavia.boba.home.playwith

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.mine.RechargeActivity
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.WalletEndpoints
import java.time.Duration

/** Job 11, an order's detail: paying it from the wallet, and its states as the player and the buyer move it on. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { StandInTests.server }
    }

    private val server get() = StandInTests.server
    private val res get() = RuntimeEnvironment.getApplication().resources
    private fun await(done: () -> Boolean) = StandInTests.await(done)
    /**
     * Advances the main looper by one second so that the next click is not dropped by the app's
     * debounce.
     */
    private fun passDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Opens the order's detail as the buyer (typeIndex 0) or the player (1) once it shows [status]. */
    private fun openDetail(orderNo: String, typeIndex: Int, status: Int): MyOrdersDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MyOrdersDetailActivity::class.java)
            .putExtra("skillNo", orderNo).putExtra("typeIndex", typeIndex)
        val activity = Robolectric.buildActivity(MyOrdersDetailActivity::class.java, intent).setup().get()
        // Waiting on the status string means the order has loaded before any button is used.
        await { activity.binding.statusView.text.toString() == res.getString(status) }
        return activity
    }

    /** Clicks one of the detail's buttons and confirms (the right button of) the dialog it opens. */
    private fun confirm(button: View) {
        passDebounce()
        button.performClick()
        // The latest dialog is the one the click opened; button_right accepts it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right)!!.performClick()
    }

    /** A new buyer and a new player (logged in last), their phones, and an order of 2 x 30 diamonds in [status]. */
    private fun order(status: Int): Triple<String, String, WalletEndpoints.Order> {
        val buyerPhone = StandInTests.logInNewUser()
        val buyerId = Models.userModel.loggedUser!!.userId
        // The player logs in last, so callers start in the player's session and use logIn to
        // switch to the buyer.
        val playerPhone = StandInTests.logInNewUser()
        val order = synchronized(server.store) {
            WalletEndpoints.Order("P$buyerPhone", buyerId, Models.userModel.loggedUser!!.userId, 1, 2, 30)
                .also { it.status = status; server.store.wallet.orders[it.orderNo] = it }
        }
        return Triple(buyerPhone, playerPhone, order)
    }

    /** Opens the pay dialog of an unpaid order, waits for the balance it shows, asks to pay and confirms. */
    private fun pay(activity: MyOrdersDetailActivity, balance: Int) {
        passDebounce()
        activity.binding.rightButton.performClick()
        var dialog: UserPayOrderDialog? = null
        await {
            dialog = activity.supportFragmentManager.findFragmentByTag("UserPayOrderDialog") as UserPayOrderDialog?
            dialog?.balanceText?.text?.toString() == "Boba钻石（${balance}钻石）"
        }
        passDebounce()
        dialog!!.requireView().findViewById<View>(R.id.finish_check)!!.performClick()
        // Accepts the dialog that finish_check opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right)!!.performClick()
    }

    @Test
    fun aPaymentAboveTheBalanceIsRefusedAndOneWithinItMovesTheDiamonds() {
        val phone = StandInTests.logInNewUser()
        val buyerId = Models.userModel.loggedUser!!.userId
        val wallet = server.store.wallet
        val order = synchronized(server.store) {
            val player = server.store.userForIdentity("MOBILE_PHONE", "player-$phone")
            // A balance of 50 is below the 2 x 30 = 60 total, so the first payment is refused.
            wallet.diamonds[buyerId] = 50
            WalletEndpoints.Order("P$phone", buyerId, player.userId, 1, 2, 30).also { wallet.orders[it.orderNo] = it }
        }

        val refused = openDetail(order.orderNo, 0, R.string.activity_my_order_detail_none_pay)
        pay(refused, 50)
        // After the refused payment, the latest dialog is the insufficient-balance tip.
        val tip = ShadowDialog.getLatestDialog()
        assertEquals(res.getString(R.string.string_balance_insufficient_tips), tip.findViewById<TextView>(R.id.content)!!.text.toString())
        tip.findViewById<View>(R.id.button_right)!!.performClick()
        // The tip's right button starts RechargeActivity.
        assertEquals(RechargeActivity::class.java.name, shadowOf(refused).nextStartedActivity.component!!.className)
        synchronized(server.store) {
            assertEquals(50, wallet.diamonds[buyerId])
            assertEquals(WalletEndpoints.NONE_PAY, order.status)
            // Raised to 100 for the second attempt.
            wallet.diamonds[buyerId] = 100
        }

        // A fresh detail is opened, so the retry starts from the unpaid state.
        val paid = openDetail(order.orderNo, 0, R.string.activity_my_order_detail_none_pay)
        pay(paid, 100)
        await { paid.binding.statusView.text.toString() == res.getString(R.string.activity_my_order_detail_none_agree) }
        synchronized(server.store) {
            // 100 minus the 60 total leaves 40, and the order moves to NONE_AGREE.
            assertEquals(40, wallet.diamonds[buyerId])
            assertEquals(WalletEndpoints.NONE_AGREE, order.status)
        }
    }

    @Test
    fun thePlayerAcceptsThePaidOrderAndTheBuyerFinishesIt() {
        // order leaves the player logged in, so this detail is opened as the player, with
        // typeIndex 1.
        val (buyerPhone, _, order) = order(WalletEndpoints.NONE_AGREE)

        val accepting = openDetail(order.orderNo, 1, R.string.activity_my_order_detail_none_agree)
        confirm(accepting.binding.rightButton)
        await { accepting.binding.statusView.text.toString() == res.getString(R.string.activity_my_order_detail_order_running) }
        synchronized(server.store) { assertEquals(WalletEndpoints.RUNNING, order.status) }

        // Switches to the buyer, who finishes the running order with the right button.
        StandInTests.logIn(buyerPhone)
        val finishing = openDetail(order.orderNo, 0, R.string.activity_my_order_detail_order_running)
        confirm(finishing.binding.rightButton)
        await { finishing.binding.statusView.text.toString() == res.getString(R.string.activity_my_order_detail_finish) }
        synchronized(server.store) {
            assertEquals(WalletEndpoints.FINISH, order.status)
            // The player, order.targetId, is credited the 60 total as crystals.
            assertEquals(60, server.store.wallet.crystals[order.targetId])
        }
    }

    @Test
    fun aRefundAskedByTheBuyerAndAgreedByThePlayerReturnsTheDiamonds() {
        val (buyerPhone, playerPhone, order) = order(WalletEndpoints.RUNNING)

        // The order starts as RUNNING with no payment made in this test; the buyer asks for a
        // refund with the left button.
        StandInTests.logIn(buyerPhone)
        val asking = openDetail(order.orderNo, 0, R.string.activity_my_order_detail_order_running)
        confirm(asking.binding.leftButton)
        await { asking.binding.statusView.text.toString() == res.getString(R.string.activity_my_order_detail_apply_refund_running) }

        // The player agrees to the refund with the left button.
        StandInTests.logIn(playerPhone)
        val agreeing = openDetail(order.orderNo, 1, R.string.activity_my_order_detail_apply_refund_running)
        confirm(agreeing.binding.leftButton)
        await { agreeing.binding.statusView.text.toString() == res.getString(R.string.activity_my_order_detail_finish_refund) }
        synchronized(server.store) {
            assertEquals(WalletEndpoints.AGREE_REFUND, order.status)
            // The buyer's diamonds, never set in this test, end at the 60 total.
            assertEquals(60, server.store.wallet.diamonds[order.userId])
        }
    }

    @Test
    fun acceptingAnOrderCancelledMeanwhileIsRefusedWithTheServersMessage() {
        val (_, _, order) = order(WalletEndpoints.NONE_AGREE)
        val accepting = openDetail(order.orderNo, 1, R.string.activity_my_order_detail_none_agree)
        // The store's status changes after the detail has shown NONE_AGREE and before the accept
        // is confirmed.
        synchronized(server.store) { order.status = WalletEndpoints.CANCEL_FINISH_PAY }
        confirm(accepting.binding.rightButton)
        // The toast carries the server's message text.
        await { ShadowToast.getTextOfLatestToast() == "order status changed, refresh and retry" }
        // The status shown on screen stays NONE_AGREE.
        assertEquals(res.getString(R.string.activity_my_order_detail_none_agree), accepting.binding.statusView.text.toString())
    }
}
