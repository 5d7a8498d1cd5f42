package app.boba.callbacks

import android.app.AlertDialog
import android.net.http.SslError
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.bridge.FetchQueueCallback
import app.bridge.ResponseCallback
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.MyGiftDetailsActivity
import com.aldavia.boba.room.WebVideoActivity
import com.aldavia.boba.user.login.AgreementActivity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import tv.danmaku.android.log.BLog

class BridgeWebViewClient(
    host: Any?,
    mode: Int
) : WebViewClient() {

    /**
     * host is a var and is cast again inside each callback, so at the moment a callback fires it
     * must hold the type its mode expects.
     */
    var host: Any? = host

    val mode: Int = mode

    /**
     * The no-argument form gives mode 3 with a null host, so host has to be set to a BridgeWebView
     * before any mode 3 callback runs.
     */
    constructor() : this(null, 3)

    override fun onPageFinished(view: WebView, url: String?) {

        // Only mode 3 injects the bridge; every other mode just runs the default behavior.
        when (mode) {
            3 -> {
                super.onPageFinished(view, url)
                BLog.i(TAG, "onPageFinished url=$url")
                // Reads the bridge script, leaving out lines that are only "//" comments
                var stream: InputStream? = null
                // Lines are appended without newline separators, so the script ends up as a single
                // line; a whole-line // comment left in would then turn everything after it into a
                // comment, which is why those lines are dropped before injection.
                val bridgeJs: String? = try {
                    stream = view.context.assets.open("WebViewJavascriptBridge.js")
                    val reader = BufferedReader(InputStreamReader(stream))
                    val sb = StringBuilder()
                    var line: String?
                    do {
                        line = reader.readLine()
                        // matches needs the whole line to fit the pattern, so "   // setup" is
                        // skipped while "var x = 1;" is kept.
                        if (line != null && !line.matches(Regex("^\\s*\\/\\/.*"))) {
                            sb.append(line)
                        }
                    } while (line != null)
                    reader.close()
                    stream.close()
                    sb.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } finally {
                    // Closes the stream on the failure path too; an IOException from this second
                    // close is ignored.
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                        }
                    }
                }
                val urlBuilder = StringBuilder()
                // A javascript: URL runs the script inside the page that just finished loading.
                urlBuilder.append("javascript:").append(bridgeJs)
                view.loadUrl(urlBuilder.toString())
                val webView = host as BridgeWebView
                // Each startup message is passed to webView.a in list order, and the list is then
                // set to null so that a later page load does not pass them again.
                if (webView.startupMessage != null) {
                    for (message in webView.startupMessage) {
                        webView.a(message)
                    }
                    webView.startupMessage = null
                }
            }
            else -> {
                super.onPageFinished(view, url)
            }
        }

    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        // Both branches call the default handler; mode 3 also logs the failing URL and code.
        when (mode) {
            3 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                BLog.w(
                    TAG,
                    "onReceivedError url=" + failingUrl + ", errorCode=" + errorCode + ", description" + description
                )
            }
            else -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) {
        // As with onReceivedError, only mode 3 adds a log line, here with the HTTP status code.
        when (mode) {
            3 -> {
                super.onReceivedHttpError(view, request, errorResponse)
                BLog.w(
                    TAG,
                    "onReceivedHttpError url=" + request.url + ", statusCode=" + errorResponse.statusCode
                )
            }
            else -> {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        when (mode) {
            // Modes 1, 2 and 4 each cast host to their own activity and show a confirm/cancel
            // dialog; this method never calls the handler itself, but passes it to both button
            // listeners and to the key listener.
            1 -> {
                val activity = host as MyGiftDetailsActivity
                val bul: AlertDialog.Builder = AlertDialog.Builder(activity)
                bul.setMessage(activity.resources.getString(R.string.boba_ssl_title))
                bul.setPositiveButton(
                    activity.resources.getString(R.string.boba_comfin_title),
                    SslProceedClickListener(handler, 4)
                )
                bul.setNegativeButton(
                    activity.getString(R.string.cancel),
                    SslProceedClickListener(handler, 5)
                )
                bul.setOnKeyListener(SslBackKeyListener(handler, 2))
                val dialog: AlertDialog = bul.create()
                dialog.show()
                // Only mode 1 returns early; modes 2 and 4 reach the end of the method anyway, so
                // the outcome is the same.
                return
            }
            2 -> {
                val activity = host as AgreementActivity
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.resources.getString(R.string.boba_ssl_title))
                builder.setPositiveButton(
                    activity.resources.getString(R.string.boba_comfin_title),
                    SslProceedClickListener(handler, 15)
                )
                builder.setNegativeButton(
                    activity.resources.getString(R.string.cancel),
                    SslProceedClickListener(handler, 16)
                )
                builder.setOnKeyListener(SslBackKeyListener(handler, 7))
                builder.create().show()
            }
            3 -> {
                // The default WebViewClient implementation cancels the load; mode 3 only adds a
                // log of the URL and primary error.
                super.onReceivedSslError(view, handler, error)
                BLog.w(
                    TAG,
                    "onReceivedSslError url=" + error.getUrl() + ", error=" + error.getPrimaryError()
                )
            }
            4 -> {
                val activity = host as WebVideoActivity
                val bul = AlertDialog.Builder(activity)
                bul.setMessage(activity.resources.getString(R.string.boba_ssl_title))
                bul.setPositiveButton(
                    activity.resources.getString(R.string.boba_comfin_title),
                    SslProceedClickListener(handler, 17)
                )
                bul.setNegativeButton(
                    activity.getString(R.string.cancel),
                    SslProceedClickListener(handler, 18)
                )
                bul.setOnKeyListener(SslBackKeyListener(handler, 8))
                val dialog = bul.create()
                dialog.show()
            }
            else -> {
                super.onReceivedSslError(view, handler, error)
            }
        }

    }

    /**
     * Every mode except 3 loads the URL in the same view and returns true, so the WebView never
     * navigates by itself; mode 0 also sends host as extra HTTP headers.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (mode) {
            0 -> {
                view?.loadUrl(url.toString(), host as Map<String, String>)
                return true
            }
            1 -> {
                view?.loadUrl(url.toString())
                return true
            }
            2 -> {
                view?.loadUrl(url.toString())
                return true
            }
            3 -> {
                var url: String? = url
                BLog.i(TAG, "shouldOverrideUrlLoading url=$url")
                try {
                    url = URLDecoder.decode(url, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                BLog.i(TAG, "shouldOverrideUrlLoading decode url=$url")
                var returnValue = false
                val webView = host as BridgeWebView
                if (url!!.startsWith("yy://return/")) {
                    // Responses arrive as yy://return/<callbackId>/<data>
                    val idParts = url.replace("yy://return/", "").split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    val callbackId: String? = if (idParts.size >= 1) idParts[0] else null
                    val responseCallbacks = webView.a
                    val callback = responseCallbacks[callbackId] as ResponseCallback?
                    var responseData: String? = null
                    // A _fetchQueue reply keeps everything after its prefix unsplit, so slashes in
                    // the queued data survive as they are.
                    if (url.startsWith("yy://return/_fetchQueue/")) {
                        responseData = url.replace("yy://return/_fetchQueue/", "")
                    } else {
                        val dataParts = url.replace("yy://return/", "").split("/".toRegex()).dropLastWhile { it.isEmpty() }
                        if (dataParts.size >= 2) {
                            val dataBuilder = StringBuilder()
                            for (i in 1 until dataParts.size) {
                                if (i > 1) dataBuilder.append("/")
                                dataBuilder.append(dataParts[i])
                            }
                            responseData = dataBuilder.toString()
                        }
                    }
                    // A callback is called at most once and then removed. A reply whose id has no
                    // callback is still consumed, because the branch returns true either way.
                    if (callback != null) {
                        callback.onResponse(responseData)
                        responseCallbacks.remove(callbackId)
                    }
                    return true
                } else if (url.startsWith("yy://")) {
                    // Asks the page for its queued messages; only done on the main thread
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        val fetchCallback = FetchQueueCallback(webView)
                        webView.loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();")
                        // This method and the reply handling both run on the main thread, so the
                        // callback is registered before the page's reply can be parsed here.
                        webView.a.put(
                            "javascript:WebViewJavascriptBridge._fetchQueue();"
                                .replace("javascript:WebViewJavascriptBridge.", "")
                                .replace(Regex("\\(.*\\);"), ""),
                            fetchCallback
                        )
                    }
                    return true
                } else {
                    returnValue = super.shouldOverrideUrlLoading(view, url)
                }
                return returnValue
            }
            else -> {
                view?.loadUrl(url.toString())
                return true
            }
        }

    }

    /**
     * TAG labels every BLog line written by mode 3.
     */
    companion object {
        private const val TAG = "BridgeWebViewClient"
    }
}
