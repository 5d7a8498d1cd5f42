/*
 * Shows an agreement web page whose title and URL come from the launching intent, and lets the
 * page's scripts call into the app through an injected bridge object. The activity is also the
 * DialogCallback for the page's file chooser: picked paths go back through fileChooserCallback,
 * which must be set before a pick completes. A bitmap waiting in pendingBitmap is saved to the
 * gallery only once the storage-permission request answered with storagePermissionRequestCode is
 * granted, and is cleared after that attempt.
 */
package com.aldavia.boba.user.login

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebSettings
import app.boba.callbacks.BridgeWebViewClient
import app.room.tvcallbacks.RoomWebChromeClient
import com.aldavia.boba.R
import com.aldavia.boba.app.BobaBaseActivity
import app.adapter.AgreementBinding
import app.listener.BridgeFunctionDispatcher
import app.picker.DialogCallback
import app.util.toast.CommonUtils
import app.webbridge.XBWebInterface
import java.io.File
import java.util.ArrayList

class AgreementActivity : BobaBaseActivity(), DialogCallback {

    /**
     * The lazy delegate is kept as a field so the view binding is inflated once, on first access
     * in onCreate.
     */
    val bindingLazy = lazy { AgreementBinding.inflate(layoutInflater) }
    val binding: AgreementBinding by bindingLazy

    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    var pendingBitmap: Bitmap? = null
    /**
     * Must match the code used when the storage permission is requested, because
     * onRequestPermissionsResult ignores every other code.
     */
    val storagePermissionRequestCode = 309
    var activityTitle = ""
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        // Missing extras become empty strings, so the title bar and loadUrl receive "" rather than
        // null.
        activityTitle = intent.getStringExtra("ActivityTitle").orEmpty()
        url = intent.getStringExtra("AgreementUrl").orEmpty()
        binding.also {
            it.titleBar.setTitle(activityTitle)
            it.titleBar.setNavIconOnClickListener {
                finish()
            }
            it.webView.loadUrl(url)
            it.webView.settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }
            // Exposes savePicture to the page's scripts
            it.webView.addJavascriptInterface(
                XBWebInterface(
                    this,
                    { data: String -> BridgeFunctionDispatcher(11, this)(data) }
                ),
                "garlerix"
            )
            it.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            it.webView.webChromeClient = RoomWebChromeClient(this, 1)
            it.webView.webViewClient = BridgeWebViewClient(this, 2)
        }
    }

    /**
     * Only the first path is returned to the page. An empty list still answers with an empty
     * array, and a null fileChooserCallback means nothing is delivered.
     */
    override fun onFilesPicked(paths: ArrayList<String>) {
        val callback = fileChooserCallback
        if (paths.isEmpty()) {
            callback?.onReceiveValue(arrayOf())
        } else {
            callback?.onReceiveValue(arrayOf(Uri.fromFile(File(paths.first()))))
        }
    }

    /**
     * Answering with an empty array ends the pending chooser request without a file.
     */
    override fun onPickCancelled() {
        fileChooserCallback?.onReceiveValue(arrayOf())
    }

    fun saveBitmapToGallery(bitmap: Bitmap) {
        try {
            // insertImage returns null when the insert fails, so a null result and any thrown
            // exception both show the failure toast.
            if (MediaStore.Images.Media.insertImage(contentResolver, bitmap, "", "") != null) {
                CommonUtils.showCommonToast(resources.getString(R.string.save_pic_success))
            } else {
                CommonUtils.showCommonToast(resources.getString(R.string.save_pic_fail))
            }
        } catch (e: Exception) {
            CommonUtils.showCommonToast(resources.getString(R.string.save_pic_fail))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storagePermissionRequestCode) {
            // Finds the permission by name rather than by position. If it is absent, indexOf gives
            // -1 and getOrNull returns null, so nothing is saved.
            val grantedIndex = permissions.indexOf("android.permission.WRITE_EXTERNAL_STORAGE")
            if (grantResults.getOrNull(grantedIndex) == PackageManager.PERMISSION_GRANTED) {
                // The bitmap is cleared only after a save attempt, so a denied request leaves it
                // in place.
                pendingBitmap?.let {
                    saveBitmapToGallery(it)
                    pendingBitmap = null
                }
            }
        }
    }
}
