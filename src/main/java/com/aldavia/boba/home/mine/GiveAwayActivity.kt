/*
 * Shows the give-diamond web page in a WebView under a text title bar. onCreate checks the logged
 * user, the login token and the own channel on Models.userModel. If any of them is null, it shows
 * a failure toast with a code and loads nothing. Otherwise it signs the request arguments and
 * loads the page, sending the signature as an extra HTTP header. It then enables JavaScript and
 * installs a BridgeWebViewClient that holds the same signature.
 */
package com.aldavia.boba.home.mine

import android.os.Bundle
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import app.boba.callbacks.BridgeWebViewClient
import app.login.WebUrls
import app.titlebar.ToolbarTitle
import app.util.AppUtils
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import com.garlerix.model.Models
import com.garlerix.model.Persistent

class GiveAwayActivity
    : TextTitleBarActivity() {

    private lateinit var webView:WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.applyScreenAdaptation(this, application)
        setContentView(R.layout.activity_income)

        webView = ActivityCompat.requireViewById(this, R.id.webView)

        if (Models.userModel.loggedUser == null
                || Models.userModel.loginToken == null
                || Models.userModel.ownChannel == null ) {
            // The code names the first missing value in check order: 101 for the user, 102 for the
            // token, 103 for the channel.
            CommonUtils.showCommonToast(
                    getString(
                            R.string.loading_fail_toast,
                            if (Models.userModel.loggedUser == null)
                                "101"
                            else if (Models.userModel.loginToken == null)
                                "102"
                            else if (Models.userModel.ownChannel == null)
                                "103"
                            else
                                "100"
                    )
            )
        } else {

            // 构造链接参数
            val timestamp = (System.currentTimeMillis() / 1000).toString() // second unit ts
            // The same timestamp in seconds goes into both the signed map and the query string.
            // hiddenId appears only in the signed map, not in the URL.
            val argMap = mapOf<String, String>(
                    "timestamp" to timestamp,
                    "userId" to Models.userModel.loggedUser!!.userId,
                    "token" to Models.userModel.loginToken!!,
                    "hiddenId" to Models.userModel.ownChannel!!.channelId
            )
            // The signature map has the single key "sign", holding Models.signOfArgs over all four
            // arguments.
            val signature = mapOf<String, String>(
                    "sign" to Models.signOfArgs(argMap)
            )
            val url = WebUrls.richRankUrl
            // The two-argument WebView.loadUrl sends the map entries as additional HTTP request
            // headers, so this request carries a "sign" header.
            webView.loadUrl(
                    Persistent.envHostValue
                            + "payment/give_diamond_page.html"
                            + "?userId=${Models.userModel.loggedUser!!.userId}"
                            + "&token=${Models.userModel.loginToken!!}"
                            + "&lang=${Models.lang}"
                            + "&timestamp=${timestamp}",
                    signature
            )

            webView.settings.javaScriptEnabled = true
            // The client receives the same signature map along with the value 0.
            webView.webViewClient = BridgeWebViewClient(signature, 0)
        }
    }

    override fun configureTitleBar(titleBar: ToolbarTitle) {
        titleBar.setTitle(getString(R.string.boba_zengsong_zuan_shi))
    }
}
