/*
 * Handles a menu item action by turning the recharge dialog into an order-history view. It loads a
 * my_orders page for the logged-in user into the detailed web view and hides the main one. It also
 * sets the title, hides the toolbar item, and makes the dialog non-cancelable with a custom key
 * listener. Each call rebuilds this state on the same RechargeDialog.
 */
package app.boba.callbacks

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.RechargeDialog
import com.garlerix.model.Persistent
import com.garlerix.model.loggedUser
import app.login.WebUrls
import app.room.dialog.DialogKeyListener
import app.menu.ItemActionListener
import app.menu.MenuItem2
import app.titlebar.ToolbarTitle

class MyOrdersClickListener(
    val callFrom: String,
    val rechargeDialog: RechargeDialog
) : ItemActionListener {
    override fun onItemAction(i: Int, currentItem: MenuItem2, targetView: View) {

        var url0 = WebUrls.richRankUrl
        // The URL is built by plain concatenation with no encoding, so callFrom and userId go in
        // as given; userId 42 with callFrom "mine" gives the host followed by
        // "payment/my_orders.html?userId=42&callFrom=mine".
        var url1 = Persistent.envHostValue + "payment/my_orders.html?userId=" + loggedUser.userId+ "&callFrom=" + callFrom
        val dialog = rechargeDialog;
        dialog.webViewDetailed.loadUrl(url1)
        dialog.webViewDetailed.settings.javaScriptEnabled = true
        dialog.webViewDetailed.webViewClient = DialogWebViewClient(dialog, 1)
        // The two web views trade visibility, so only the order page is shown while this mode is
        // active.
        dialog.webView.visibility = View.GONE
        dialog.webViewDetailed.visibility = View.VISIBLE
        dialog.titleBar.setTitle(dialog.getString(R.string.diamond_detail))
        ((dialog.titleBar.toolbar as ToolbarTitle).hideItem())
        // With cancel disabled, back presses reach DialogKeyListener kind 4 rather than closing
        // the dialog outright.
        dialog.rechargeDialog.setCancelable(false)
        dialog.rechargeDialog.setOnKeyListener(DialogKeyListener(dialog, 4))
    }
}
