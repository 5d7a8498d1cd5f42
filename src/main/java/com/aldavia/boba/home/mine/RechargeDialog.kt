/*
 * Loads a signed wallet page inside a DialogFragment that builds its own Dialog. onCreateDialog
 * fills that Dialog with a title bar and two WebViews. The request carries userId, callFrom and a
 * seconds timestamp, and their signature goes in a sign header. Title-bar clicks are handled by
 * separate listener objects that hold this fragment, and goBack either leaves the detail view or
 * dismisses the dialog.
 */
package com.aldavia.boba.home.mine

import app.login.WebUrls
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.boba.callbacks.DialogWebViewClient
import app.boba.callbacks.MyOrdersClickListener
import app.boba.callbacks.ResultJsBridge
import app.boba.callbacks.UiActionLambda
import app.menu.MenuItem2
import app.util.AppUtils
import com.aldavia.boba.R
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.garlerix.model.DeviceInfo
import com.garlerix.model.Models
import com.garlerix.model.loggedUser

class RechargeDialog : DialogFragment() {

    lateinit var rechargeDialog: Dialog
    lateinit var webView: WebView
    lateinit var webViewDetailed: WebView
    lateinit var titleBar: TextTitleBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.applyScreenAdaptation(requireActivity(), requireActivity().getApplication())

        // Created here because onCreateDialog only fills it in. The fragment lifecycle runs
        // onCreate before onCreateDialog, so this lateinit is set in time.
        rechargeDialog = Dialog(requireActivity(), R.style.dialog)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        rechargeDialog.setContentView(R.layout.dialog_recharge)
        titleBar = rechargeDialog.findViewById(R.id.title_bar)!!

        // Menu item with id 1, empty text and flag value 2, registered both in the item list and
        // as the toolbar's menuItem; its label is set just below.
        val menuItem = MenuItem2(1, "")


        menuItem.addFlags(2)
        titleBar.toolbar.addItem(menuItem)
        titleBar.toolbar.menuItem = menuItem

        titleBar.toolbar.apply {

            setTitle(getString(R.string.my_diamond))
            setItemLabel(getString(R.string.diamond_detail))
        }

        webView =  rechargeDialog.findViewById(R.id.webView)!!
        webViewDetailed =  rechargeDialog.findViewById(R.id.webView_Detailed)!!

        // Spelled callForm here; it feeds the signed params, the query string and
        // MyOrdersClickListener.
        val callForm = if(DeviceInfo.isEmulator) "simulator" else "mobile"

        val timeNow = System.currentTimeMillis()
        val timeAtSec = (timeNow / 1000).toString()

        val paramsMap = mutableMapOf<String, String>()
        paramsMap["userId"] = Models.userModel.loggedUser!!.userId
        paramsMap["callFrom"] = callForm
        paramsMap["timestamp"] = timeAtSec
        val sign = Models.signOfArgs(paramsMap)
        val headMap = mutableMapOf<String, String>()
        headMap["sign"] = sign

        WebUrls.baseUrl
        val walletUrl = "https://api.wallet.example/payment/wallet.html?userId=${loggedUser.userId}&callFrom=$callForm&timestamp=$timeAtSec"
        webView.loadUrl(walletUrl, headMap)

        webView.settings.javaScriptEnabled = true

        // JS bridge
        webView.addJavascriptInterface(ResultJsBridge(), "AndroidRecharge")

        // WebView Client
        webView.webViewClient = DialogWebViewClient(this, 0)

        // Both title-bar clicks go to listener objects holding this fragment.
        titleBar.setNavIconOnClickListener(UiActionLambda(this, 0))
        titleBar.toolbar.setOnActionListener(MyOrdersClickListener(callForm, this))

        return rechargeDialog
    }


    override fun onPause() {
        var fragmentParent: Fragment?
        fragmentParent = this.parentFragment
        super.onPause()
    }


    /**
     * The visibility of webViewDetailed is the only thing that tells which page is up. Whatever
     * shows the detail view must set it VISIBLE, or back will dismiss the dialog.
     */
    fun goBack() {

        if (webViewDetailed.visibility == View.VISIBLE) {
            webViewDetailed.visibility = View.GONE
            titleBar.setTitle(getString(R.string.my_diamond))
            titleBar.toolbar.showItem()
            webView.visibility = View.VISIBLE
        } else {
            dismiss()
        }
    }
}
