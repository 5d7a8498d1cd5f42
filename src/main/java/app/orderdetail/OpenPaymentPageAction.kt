/*
 * Opens a top-up screen from the pay dialog, choosing between PaymentActivity and RechargeActivity
 * by the online config's payModelNative flag.
 */
package app.orderdetail

import android.content.Intent
import com.aldavia.boba.home.mine.RechargeActivity
import com.aldavia.boba.home.mine.payment.PaymentActivity
import com.aldavia.boba.home.playwith.UserPayOrderDialog
import com.garlerix.model.Models

class OpenPaymentPageAction(
    val fragment: UserPayOrderDialog
) : Function0<Unit> {
    override fun invoke() {
        val config = Models.mainModel.onlineConfig
        // A null config counts as false here, so RechargeActivity is opened until a config with
        // the flag set is present.
        if (config?.payModelNative == true) {
            val context = fragment.requireContext()
            val intent = Intent(context, PaymentActivity::class.java)
            context.startActivity(intent)
        } else {
            val intent = Intent(fragment.requireContext(), RechargeActivity::class.java)
            // Started through the fragment with request code 0, so the result comes back to the
            // dialog rather than being dropped as with the plain start above.
            fragment.startActivityForResult(intent, 0)
        }
    }
}
