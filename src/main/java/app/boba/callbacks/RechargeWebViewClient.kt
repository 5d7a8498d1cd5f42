/*
 * Drives the WebView of RechargeActivity by handling certificate errors and routing each
 * navigation. In kind 0 a URL is handed to an outside payment app, loaded in place, or dropped.
 * activity.walletUrl remembers the last URL handled so that an immediate repeat of it is skipped.
 * Other kinds load every URL in place. shouldOverrideUrlLoading always returns true, so the
 * WebView loads only what this code loads.
 */
package app.boba.callbacks

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.RechargeActivity
import app.util.toast.CommonUtils

import java.util.LinkedHashMap

class RechargeWebViewClient(
    private val activity: RechargeActivity,
    private val kind: Int
) : WebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        when (kind) {
            0 -> {
                // Both modes build the prompt on the activity itself and differ only in the kind
                // numbers given to the listeners.
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.resources.getString(R.string.boba_ssl_title))
                builder.setPositiveButton(
                    activity.resources.getString(R.string.boba_comfin_title),
                    SslProceedClickListener(handler, 6)
                )
                builder.setNegativeButton(activity.getString(R.string.cancel), SslProceedClickListener(handler, 7))
                builder.setNegativeButton(activity.getString(R.string.cancel), SslProceedClickListener(handler, 8))
                builder.setOnKeyListener(SslBackKeyListener(handler, 3))
                builder.create().show()
            }
            else -> {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.resources.getString(R.string.boba_ssl_title))
                builder.setPositiveButton(
                    activity.resources.getString(R.string.boba_comfin_title),
                    SslProceedClickListener(handler, 9)
                )
                builder.setNegativeButton(activity.getString(R.string.cancel), SslProceedClickListener(handler, 10))
                builder.setOnKeyListener(SslBackKeyListener(handler, 4))
                builder.create().show()
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (kind) {
            0 -> {
                // A URL equal to the last handled one is ignored.
                if (activity.walletUrl != url.toString()) {
                    // With a null view the URL is not recorded, so a later request for it is still
                    // handled.
                    if (view != null) {
                        // walletUrl is set before dispatch, so even a URL that fails to launch or
                        // matches no branch is remembered. For example, a second request for the
                        // same checkout URL right after the first returns true without loading
                        // anything.
                        activity.walletUrl = url.toString()
                        val u = url.toString()

                        if (u.startsWith("alipays:", false) || u.startsWith(
                                "alipay",
                                false
                            )
                        ) {
                            // Alipay links start an outside app from the activity. If no app
                            // handles them, the caught exception leads to a prompt whose install
                            // button runs ClickAction kind 0.
                            try {
                                activity.startActivity(
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(u)
                                    )
                                )
                            } catch (e: Exception) {
                                val dialog = androidx.appcompat.app.AlertDialog.Builder(activity)
                                dialog.setMessage("未检测到支付宝客户端，请安装后重试。")
                                dialog.setPositiveButton("立即安装", ClickAction(activity, 0))
                                dialog.setNegativeButton("取消", null)
                                dialog.show()
                            }

                        } else if (u.startsWith("weixin://wap/pay?", false)) {
                            // WeChat pay links launch the WeChat app. A failure only shows a toast
                            // saying WeChat is not installed.
                            try {
                                activity.startActivity(
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(u)
                                    )
                                )
                            } catch (e: Exception) {
                                CommonUtils.showCommonToast("未安装微信应用")
                            }

                        } else if (u.startsWith(
                                "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb",
                                false
                            )
                        ) {
                            // The WeChat web checkout page loads in place with a fixed Referer
                            // header.
                            val extraHeaders = LinkedHashMap<String, String>()
                            extraHeaders["Referer"] = "http://pay.example"
                            view.loadUrl(u, extraHeaders)
                        } else if (u.startsWith("http", false) ||

                            u.startsWith("https", false)
                        ) {
                            // Other http(s) URLs load in place, and any other scheme is dropped.
                            view.loadUrl(u)
                        }

                    }
                }

                return true
            }
            else -> {
                // Other kinds skip the walletUrl check and load every URL in place.
                view?.loadUrl(url.toString())
                return true
            }
        }
    }
}
