/*
 * Handles JSBridge navigation calls from the page, with action choosing between a recharge
 * shortcut and JSON-described routes. Action 0 opens PaymentActivity only for the exact string
 * "recharge" and keeps the callback on the web view instead of answering it. Any other action
 * parses data into JsRouteArgs, then joins a channel or opens the main screen, logging and
 * swallowing any exception on the way.
 */
package app.listener

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.AppNavigator
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.google.gson.Gson
import com.aldavia.boba.home.mine.payment.PaymentActivity
import com.aldavia.boba.web.FWebView
import com.aldavia.boba.web.js.JsRouteArgs
import tv.danmaku.android.log.BLog

class WebRouteHandler(private val webView: FWebView, private val context: Context,
                      private val action: Int) : BridgeHandler {
    override fun handle(data: String?, callback: CallBackFunction) {
        context.run {
            when (action) {
                0 -> {
                    BLog.i(webView.TAG, "navigate $data")
                    // Any other navigate value does nothing and leaves the callback unanswered.
                    if (data == "recharge") {
                        startActivity(Intent(this, PaymentActivity::class.java))
                        // startActivity returns immediately, and the callback is kept on the web
                        // view rather than answered here.
                        webView.callbackHolder = callback
                    }
                }
                else -> {
                    BLog.i(webView.TAG, "route $data")
                    try {
                        // Malformed JSON throws, and null or empty data makes fromJson return null
                        // so reading path throws; both end in the catch below.
                        val jsRouteParams = Gson().fromJson(data, JsRouteArgs::class.java)
                        // Any other path is ignored, and no route branch answers the callback.
                        when (jsRouteParams.path) {
                            "joinChannel" -> {
                                jsRouteParams.args?.let { jsRouteArgs ->
                                    val channelId = jsRouteArgs.channelId
                                    // Null, empty, "0" and the literal "null" are all rejected, so
                                    // such requests are dropped silently.
                                    if (!channelId.isNullOrEmpty() && channelId != "0" && channelId != "null") {
                                        val giftTargetUser = jsRouteParams.args?.giftTargetUser
                                        // Only non-null gift-target fields are put; a missing
                                        // giftTargetUser yields an empty Bundle.
                                        val extras = Bundle(0).apply {
                                            giftTargetUser?.userId?.run {
                                                putString("giftTargetUserId", this)
                                            }
                                            giftTargetUser?.accountId?.run {
                                                putLong("giftTargetAccountId", toLong())
                                            }
                                            giftTargetUser?.avatarUrl?.run {
                                                putString("giftTargetAvatarUrl", this)
                                            }
                                        }
                                        AppNavigator.joinRoomWithBundle(this, channelId, false, extras)
                                    }
                                }
                            }
                            "home" -> {
                                AppNavigator.openMainActivity(1, true)
                            }
                        }
                    } catch (e: Exception) {
                        BLog.e(webView.TAG, "params=$e", e)
                    }
                }
            }
        }
    }
}
