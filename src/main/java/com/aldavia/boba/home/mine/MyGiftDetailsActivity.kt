/*
 * Opens the signed-in user's gift details web page in a WebView. The page URL is built from the
 * environment host, the user ID and the app language. If no user is logged in, or the user ID is
 * empty, the activity shows a toast and closes before loading anything. The back key closes the
 * screen.
 */
package com.aldavia.boba.home.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import app.boba.callbacks.BridgeWebViewClient
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import app.login.WebUrls
import app.titlebar.ToolbarTitle
import app.util.toast.CommonUtils
import app.util.AppUtils

class MyGiftDetailsActivity : TextTitleBarActivity() {
    private lateinit var webView: WebView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.applyScreenAdaptation(this, application)
        setContentView(R.layout.activity_income)
        // The layout has a second WebView that is hidden here; only R.id.webView shows the page.
        ActivityCompat.requireViewById<WebView>(this, R.id.webView_Detailed).visibility= View.GONE
        this.webView = ActivityCompat.requireViewById<WebView>(this, R.id.webView)
        // The user ID is appended to the URL, so the activity stops here when there is no user or
        // the ID is empty.
        if (Models.userModel.loggedUser == null || TextUtils.isEmpty(Models.userModel.loggedUser!!.userId)) {
            CommonUtils.showCommonToast(this.getString(R.string.get_user_id_fail_re_login))
            this.finish()
            return
        }

        // 构建URL，添加lang参数到URL末尾
        val richUrl = WebUrls.richRankUrl
        // With a host ending in a slash, user 42 and lang en, this gives
        // <host>withdraw/gift_details.html?userId=42&lang=en.
        val url =
            Persistent.envHostValue + "withdraw/gift_details.html?userId=" + Models.userModel.loggedUser!!.userId + "&lang=" + Models.lang // 动态构建URL
        // 加载URL到WebView
        webView.loadUrl(url)
        // 设置WebView属性
        val settings = webView.settings
        settings.javaScriptEnabled = true
        // 设置WebViewClient以处理URL加载
        webView.webViewClient = BridgeWebViewClient(this, 1)
    }

    override fun setupTitleBar(titleBar: ToolbarTitle) {
        titleBar.setTitle(getString(R.string.boba_gift_wall_details))
    }

    /**
     * The back key closes the whole screen, even when the WebView has pages in its history.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {//设置返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
