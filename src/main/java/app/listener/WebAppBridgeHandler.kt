/*
 * Answers JSBridge calls from the page: action picks which XBWebInterface method runs, and its
 * string result goes back through the callback.
 */
package app.listener

import app.webbridge.XBWebInterface
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.aldavia.boba.web.FWebView
import tv.danmaku.android.log.BLog

class WebAppBridgeHandler(private val webView: FWebView, private val appBridge: XBWebInterface,
                          private val action: Int) : BridgeHandler {
    override fun handle(data: String?, callback: CallBackFunction) {
        // run makes appInfo, appSignForWeb and closeWebPage resolve on appBridge.
        appBridge.run {
            when (action) {
                0 -> {
                    BLog.i(webView.TAG, "appInfo " + data + " " + Thread.currentThread())
                    val response = appInfo()
                    BLog.i(webView.TAG, "appInfo response $response")
                    callback.respond(response)
                }
                1 -> {
                    BLog.i(webView.TAG, "appSignForWeb data=$data")
                    // data!! throws NullPointerException when the page sends no data, and then no
                    // response is sent.
                    val response = appSignForWeb(data!!)
                    BLog.i(webView.TAG, "appSignForWeb response $response")
                    callback.respond(response)
                }
                else -> {
                    BLog.i(webView.TAG, "closeWebPage $data")
                    closeWebPage()
                    callback.respond("")
                }
            }
        }
    }
}
