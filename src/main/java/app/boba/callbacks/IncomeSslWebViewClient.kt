/*
 * Shows a confirmation dialog for every SSL error in IncomeActivity's WebView and keeps all link
 * navigation inside that same view. The two modes build identical dialogs. They differ only in the
 * numbers passed, along with the error handler, to SslProceedClickListener and SslBackKeyListener.
 */
package app.boba.callbacks

import android.app.AlertDialog
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.IncomeActivity

class IncomeSslWebViewClient(
    val activity: IncomeActivity,
    val mode: Int
) : WebViewClient() {

    /**
     * Neither branch calls the handler here; each button and the key listener receive it, so
     * settling the error is left to those listeners.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        when (mode) {
            0 -> {
                val incomeActivity = activity
                val bul: AlertDialog.Builder = AlertDialog.Builder(incomeActivity)
                bul.setMessage(incomeActivity.resources.getString(R.string.boba_ssl_title))
                bul.setPositiveButton(
                    incomeActivity.resources.getString(R.string.boba_comfin_title),
                    SslProceedClickListener(handler, 0)
                )
                bul.setNegativeButton(
                    incomeActivity.getString(R.string.cancel),
                    SslProceedClickListener(handler, 1)
                )
                // The key listener gets the handler too, so a key press on the dialog can settle
                // the error as well as the two buttons can.
                bul.setOnKeyListener(SslBackKeyListener(handler, 0))
                bul.create().show()
            }
            else -> {
                val incomeActivity = activity
                val bul: AlertDialog.Builder = AlertDialog.Builder(incomeActivity)
                bul.setMessage(incomeActivity.resources.getString(R.string.boba_ssl_title))
                bul.setPositiveButton(
                    incomeActivity.resources.getString(R.string.boba_comfin_title),
                    SslProceedClickListener(handler, 2)
                )
                bul.setNegativeButton(
                    incomeActivity.getString(R.string.cancel),
                    SslProceedClickListener(handler, 3)
                )
                bul.setOnKeyListener(SslBackKeyListener(handler, 1))
                val dialog: AlertDialog = bul.create()
                dialog.show()
            }
        }

    }

    /**
     * Both modes load the URL in the given view and return true, so the WebView never handles the
     * navigation by itself; when view is null nothing is loaded, but true is still returned.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (mode) {
            0 -> {
                view?.let { it.loadUrl(url.toString()) }
                return true
            }
            else -> {
                view?.let { it.loadUrl(url.toString()) }
                return true
            }
        }

    }
}
