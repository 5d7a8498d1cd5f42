/*
 * Hosts two WebViews: the main one shows the withdraw income page, and the detail one shows the
 * withdraw log loaded by onItemAction. Whether the detail view is visible is the state that
 * navigateBack and the back key read to return to the main page or to finish with RESULT_OK. Web
 * file choosers are answered through filePathCallback from onFilesPicked and onPickCancelled.
 * showPictureDialog opens a picker limited to one uncropped picture.
 */
package com.aldavia.boba.home.mine

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import app.boba.callbacks.IncomeFileChooserClient
import app.boba.callbacks.IncomeSslWebViewClient
import app.click.ActionLambda
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarWithTStyleActivity
import com.garlerix.model.Models
import app.login.WebUrls
import app.menu.MenuItem2
import app.picker.DialogCallback
import app.titlebar.TextActionTitleBar
import app.util.AppUtils
import java.io.File

class IncomeActivity : TextTitleBarWithTStyleActivity(), DialogCallback {
    lateinit var webView: WebView
    lateinit var webViewDetailed: WebView
    @JvmField var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * An empty array answers the pending chooser request with no files.
     */
    override fun onPickCancelled() {
        if (this.filePathCallback != null)
            filePathCallback!!.onReceiveValue(arrayOf<Uri>())
    }

    /**
     * If webViewDetailed has not been assigned yet, the exception is caught and nothing else
     * changes, so the view swap below only runs once both views exist.
     */
    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {
        try {
            webViewDetailed.loadUrl(WebUrls.withdrawLogUrl())
            val webSettings: WebSettings = webViewDetailed.settings
            webSettings.javaScriptEnabled = true
            webSettings.allowFileAccess = true
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
            webViewDetailed.setWebChromeClient(IncomeFileChooserClient(this, 1))
            webViewDetailed.setWebViewClient(IncomeSslWebViewClient(this, 1))
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        // The detail view's visibility is what navigateBack checks later; the action item stays
        // hidden while the log is shown.
        webView.visibility = View.GONE
        webViewDetailed.visibility = View.VISIBLE
        val toolbarTitle = titleBar()
        val incomeActivityTitleRight = this.getString(R.string.income_activity_title_right)
        toolbarTitle.setTitle(incomeActivityTitleRight)
        titleBar().hideItem()
    }

    override fun onFilesPicked(list: ArrayList<String>) {
        // An empty pick is answered the same way as a cancel.
        if (list.isEmpty()) {
            this.filePathCallback?.onReceiveValue(arrayOf<Uri>())
            return
        }
        val callback = this.filePathCallback
        if (callback != null) {
            val imagePath = list.first() as String?
            val photoUri: Uri = Uri.fromFile(File(imagePath))
            callback.onReceiveValue(arrayOf<Uri>(photoUri))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.applyScreenAdaptation(this, this.getApplication())
        setContentView(R.layout.activity_income)
        this.webView = ActivityCompat.requireViewById<WebView>(this, R.id.webView)
        webViewDetailed = ActivityCompat.requireViewById<WebView>(this, R.id.webView_Detailed)
        // Without a logged user, the views are found but neither page is loaded, so the main view
        // stays blank.
        if (Models.userModel.loggedUser == null) {
            return
        }

        WebUrls.withdrawIncomeUrl()
        webView.loadUrl(WebUrls.withdrawIncomeUrl())
        val webSettings = this.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        // Mode 0 clients serve the main view, and mode 1 clients serve the detail view set up in
        // onItemAction.
        webView.webViewClient = IncomeSslWebViewClient(this, 0)
        webView.webChromeClient = IncomeFileChooserClient(this, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first leaves the detail view and only finishes the
        // activity from the main view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack()
            // super is skipped for the back key, so the default back handling does not finish the
            // activity and navigateBack alone decides.
            return false
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun setupTitleBar(titleBar: TextActionTitleBar) {
        val activityTitle = this.getString(R.string.income_activity_title)
        titleBar.setTitle(activityTitle)
        val toolbarItemTitle = this.getString(R.string.income_activity_title_right)
        titleBar.setItemLabel(toolbarItemTitle)
        val clickListener = ActionLambda(this, 26)
        titleBar.setNavigationClickListener(clickListener)
    }

    fun navigateBack() {
        // A visible detail view means the withdraw log is currently shown.
        if (this.webViewDetailed.visibility == View.VISIBLE) {
            this.webViewDetailed.visibility = View.GONE
            this.webView.visibility = View.VISIBLE
            val toolbarTitle = titleBar()
            val activityTitle = this.getString(R.string.income_activity_title)
            toolbarTitle.setTitle(activityTitle)
            // Restores the title and the action item that onItemAction changed.
            titleBar().showItem()
        } else {
            // Finishing with RESULT_OK happens only from the main view.
            this.setResult(Activity.RESULT_OK)
            this.finish()
        }
    }

    public companion object {
        @JvmStatic
        fun showPictureDialog(activity: IncomeActivity) {
            // One picture, crop off, circle off; the class name serves as the fragment tag.
            val dialog = SelectPictureDialog()
            dialog.setMaxCount(1)
            dialog.setEnableCrop(false)
            dialog.setCircle(false)
            val fragmentManager = activity.supportFragmentManager
            val tag = SelectPictureDialog::class.java.name
            dialog.show(fragmentManager, tag)
        }
    }
}
