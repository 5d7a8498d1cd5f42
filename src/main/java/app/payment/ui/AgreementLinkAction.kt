/*
 * Opens the in-app help page or the user-agreement page from the payment screen, or returns a
 * diamonds view model, depending on the mode given at construction. Modes 0 and 1 each build a URL
 * on the current environment host, put it in an intent for AgreementActivity with the page title
 * as an extra, and start that activity. Any other mode starts nothing.
 */
package app.payment.ui

import app.chat2.ViewStyleUtils
import app.login.WebUrls
import app.wallet.vm.DiamondsViewModel
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.payment.PaymentFragment
import com.aldavia.boba.user.login.AgreementActivity
import com.garlerix.model.Persistent

class AgreementLinkAction(
    private val fragment: PaymentFragment,
    private val mode: Int
) : () -> Any {

    /**
     * Both page modes fall through to return Unit. Only the fallback mode returns a real value:
     * the view model looked up for the hosting activity rather than for the fragment.
     */
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val context = fragment.requireContext()
                val baseUrl = WebUrls.richRankUrl
                val url = "${Persistent.envHostValue}rest/payment/native/help"
                val title = fragment.getString(R.string.pay_help)
                val intent = ViewStyleUtils.createExtraIntent(
                    context, AgreementActivity::class.java, "AgreementUrl", url
                )
                intent.putExtra("ActivityTitle", title)
                context.startActivity(intent)
            }
            1 -> {
                val context = fragment.requireContext()
                val baseUrl = WebUrls.richRankUrl
                val url = String.format("%srest/agreement", Persistent.envHostValue)
                val title = fragment.getString(R.string.user_agreement)
                val intent = ViewStyleUtils.createExtraIntent(
                    context, AgreementActivity::class.java, "AgreementUrl", url
                )
                intent.putExtra("ActivityTitle", title)
                context.startActivity(intent)
            }
            else -> {
                val activity = fragment.requireActivity()
                return ViewStyleUtils.getViewModel(
                    activity, "requireActivity(...)", activity, DiamondsViewModel::class.java
                )
            }
        }
        return Unit
    }
}
