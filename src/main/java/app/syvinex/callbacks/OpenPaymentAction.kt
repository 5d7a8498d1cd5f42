/*
 * Confirm callback for the diamond shortage dialog: it starts PaymentActivity from the dialog's
 * context and then dismisses the dialog. Both mode branches do the same thing; the mall observer
 * passes 0 and the MySyviNex observer passes 1.
 */
package app.syvinex.callbacks

import android.content.Intent
import com.aldavia.boba.home.mine.syvinex.ConfirmTipsDialogFragment
import com.aldavia.boba.home.mine.payment.PaymentActivity

internal class OpenPaymentAction(
    private val fragment: ConfirmTipsDialogFragment,
    private val mode: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, PaymentActivity::class.java))
                fragment.dismiss()
            }

            else -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, PaymentActivity::class.java))
                fragment.dismiss()
            }
        }
    }
}
