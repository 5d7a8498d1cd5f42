/*
 * Runs the web page shown inside RechargeDialog by handling certificate errors and deciding where
 * each navigation goes. Kind 0 sends payment links to outside apps and loads the rest in place.
 * Any other kind builds its prompt from the host activity and loads every URL in place. For each
 * SSL error a new AlertDialog is built, and its two buttons and its key listener all share one
 * SslErrorHandler, each with its own kind number. shouldOverrideUrlLoading always returns true, so
 * the WebView loads only what this code loads itself.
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
import com.aldavia.boba.home.mine.RechargeDialog
import app.util.toast.CommonUtils

import java.util.LinkedHashMap

class DialogWebViewClient(
    private val dialog: RechargeDialog,
    private val kind: Int
) : WebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError) {
        when (kind) {
            0 -> {
                // Kind 0 builds the prompt on the dialog's own context, while the other branch
                // uses requireActivity, which throws IllegalStateException when the dialog is not
                // attached to an activity.
                val builder = AlertDialog.Builder(dialog.context)
                builder.setMessage(dialog.resources.getString(R.string.boba_ssl_title))
                // The positive button, the negative button and the key listener all receive this
                // same handler, each with a distinct kind number.
                builder.setPositiveButton(
                    dialog.resources.getString(R.string.boba_comfin_title),
                    SslProceedClickListener(handler, 11)
                )
                builder.setNegativeButton(dialog.getString(R.string.cancel), SslProceedClickListener(handler, 12))
                builder.setOnKeyListener(SslBackKeyListener(handler, 5))
                builder.create().show()
            }
            else -> {
                val builder = AlertDialog.Builder(dialog.requireActivity())
                builder.setMessage(dialog.resources.getString(R.string.boba_ssl_title))
                builder.setPositiveButton(
                    dialog.resources.getString(R.string.boba_comfin_title),
                    SslProceedClickListener(handler, 13)
                )
                builder.setNegativeButton(dialog.getString(R.string.cancel), SslProceedClickListener(handler, 14))
                builder.setOnKeyListener(SslBackKeyListener(handler, 6))
                val sslDialog = builder.create()
                sslDialog.show()
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (kind) {
            0 -> {
                if (view != null) {
                    // A null url becomes the text "null". When a context is present, that text
                    // matches none of the prefixes below and is dropped.
                    val u = url.toString()
                    val ctx = dialog.context
                    // Without an attached context the URL is simply loaded in place.
                    if (ctx == null) {
                        view.loadUrl(u)
                    } else if (u.startsWith("alipays:", false) || u.startsWith(
                            "alipay",
                            false
                        )
                    ) {
                        // Any URL starting with "alipay" (which also covers "alipays:") is handed
                        // to an outside app. When no app handles it, startActivity throws
                        // ActivityNotFoundException, which is caught here.
                        try {
                            dialog.requireContext().startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(u)
                                )
                            )
                        } catch (e: Exception) {
                            val dialog1 = androidx.appcompat.app.AlertDialog.Builder(dialog.requireContext())
                            // The message says no Alipay client was found and asks the user to
                            // install it and retry. "立即安装" (install now) runs ClickAction kind 1,
                            // and "取消" (cancel) only closes the prompt.
                            dialog1.setMessage("未检测到支付宝客户端，请安装后重试。")
                            dialog1.setPositiveButton("立即安装", ClickAction(dialog, 1))
                            dialog1.setNegativeButton("取消", null)
                            dialog1.show()
                        }

                    } else if (u.startsWith("weixin://wap/pay?", false)) {
                        // WeChat pay links are launched through the dialog's startActivity. A
                        // failure only shows a toast saying WeChat is not installed.
                        try {
                            dialog.startActivity(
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
                        // The WeChat web checkout page is loaded in place with a fixed Referer
                        // header added.
                        val extraHeaders = LinkedHashMap<String, String>()
                        extraHeaders["Referer"] = "http://pay.example"
                        view.loadUrl(u, extraHeaders)
                    } else if (u.startsWith("http", false) || u.startsWith(
                            "https",
                            false
                        )
                    ) {
                        // Other http(s) URLs load in place. A URL with any other scheme is neither
                        // loaded nor launched, because true is still returned.
                        view.loadUrl(u)
                    }

                }
                return true
            }
            else -> {
                // Non-zero kinds load every URL in place, and a null url is passed on as the text
                // "null".
                view?.loadUrl(url.toString())
                return true
            }
        }
    }
}
