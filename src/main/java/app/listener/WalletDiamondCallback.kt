/*
 * Takes a wallet update and, when the dialog's holder and its FWebView are both present, passes
 * the diamond count as a string to the web view's callback holder, if one is set.
 */
package app.listener

import com.aldavia.boba.web.FWebView
import com.aldavia.boba.web.H5DialogFragment
import com.garlerix.model.PayModel

class WalletDiamondCallback(val base: H5DialogFragment) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val wallet = value as PayModel.Wallet?
        val holder = base.webViewHolder
        if (holder != null) {
            val webView = holder.webView as FWebView?
            if (webView != null) {
                wallet!!
                webView.callbackHolder?.respond(wallet.diamondCount.toString())
            }
        }
    }
}
