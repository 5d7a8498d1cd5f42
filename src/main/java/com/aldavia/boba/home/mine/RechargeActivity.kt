/*
 * Shows the logged-in user's wallet page in a WebView. The title bar's action item switches to a
 * second WebView that lists orders. The wallet request is signed: userId, callFrom and a seconds
 * timestamp go through Models.signOfArgs, and the result is sent as a sign header. Only one of the
 * two views is visible at a time, and goBack either returns from the order view or closes the
 * activity with RESULT_OK.
 */
package com.aldavia.boba.home.mine

import app.login.WebUrls
import app.boba.callbacks.PayJsBridge
import app.boba.callbacks.RechargeWebViewClient
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.menu.MenuItem2
import app.titlebar.TextActionTitleBar
import app.util.AppUtils
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarWithTStyleActivity
import com.garlerix.model.DeviceInfo
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.loggedUser

class RechargeActivity : TextTitleBarWithTStyleActivity() {

    lateinit var webView: WebView
    lateinit var webViewDetailed: WebView
    var walletUrl: String = ""
    /**
     * Becomes "simulator" on an emulator; the same value is signed and also put in the query
     * string.
     */
    var callFrom = "mobile"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.applyScreenAdaptation(this, application)

        setContentView(R.layout.activity_recharge)

        webView = findViewById(R.id.webView)!!
        webViewDetailed = findViewById(R.id.webView_Detailed)!!

        if (DeviceInfo.isEmulator) {
            callFrom = "simulator"

        }


        val timeNow = System.currentTimeMillis()
        // Whole seconds, e.g. 1234567 ms becomes "1234"; this same string is signed and sent as
        // the timestamp parameter.
        val timeAtSec = (timeNow / 1000).toString()

        val paramsMap = mutableMapOf<String, String>()
        paramsMap["userId"] = Models.userModel.loggedUser!!.userId
        paramsMap["callFrom"] = callFrom
        paramsMap["timestamp"] = timeAtSec
        val sign = Models.signOfArgs(paramsMap)
        val headMap = mutableMapOf<String, String>()
        headMap["sign"] = sign

        WebUrls.baseUrl
        walletUrl = "${WebUrls.baseUrl}payment/wallet.html?userId=${loggedUser.userId}&callFrom=$callFrom&timestamp=$timeAtSec"
        webView.loadUrl(walletUrl, headMap)

        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        // JS bridge
        webView.addJavascriptInterface(PayJsBridge(), "AndroidRecharge")

        // WebView Client
        webView.webViewClient = RechargeWebViewClient(this, 0)



    }

    /**
     * Loads the order list from Persistent.envHostValue with userId and callFrom, but with no
     * timestamp and no sign header, reloading it on every press. It then shows that view in place
     * of the wallet.
     */
    override fun onItemAction(index: Int, item: MenuItem2, itemView: View) {

        WebUrls.baseUrl
        val paymentListUrl = "${Persistent.envHostValue}payment/my_orders.html?userId=${loggedUser.userId}&callFrom=$callFrom"
        webViewDetailed.loadUrl(paymentListUrl)


        webViewDetailed.settings.javaScriptEnabled = true

        // WebView Client
        webViewDetailed.webViewClient = RechargeWebViewClient(this, 1)
        webView.visibility = View.GONE
        webViewDetailed.visibility = View.VISIBLE
        titleBar().setTitle("钻石明细")
        titleBar().hideItem()


    }


    override fun setupToolbar(aToolbar: TextActionTitleBar) {

        aToolbar.setTitle(getString(R.string.my_diamond))
        aToolbar.setItemLabel(getString(R.string.diamond_detail))
        aToolbar.setNavigationClickListener({
            goBack()

        })

    }

    /**
     * Both the navigation icon and the back key end up here.
     */
    fun goBack() {

        if (webViewDetailed.visibility == View.VISIBLE) {
            webViewDetailed.visibility = View.GONE
            webView.visibility = View.VISIBLE
            titleBar().showItem()
            titleBar().setTitle(getString(R.string.my_diamond))


        } else {
            this.setResult(RESULT_OK)
            finish()
        }
    }


    /**
     * For the back key, goBack runs and super.onKeyDown is never called, so the default back
     * handling is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


}
