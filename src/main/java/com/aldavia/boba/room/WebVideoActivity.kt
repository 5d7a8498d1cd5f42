/*
 * Shows a web page named in the intent and routes the page's requests back into the activity.
 * onCreate sets the title and URL, enables JavaScript, registers an XBWebInterface under the name
 * garlerix that forwards images to savePicture, and installs the chrome and page clients. Images
 * arrive as base64 data URIs. When the write permission is missing, the decoded bitmap waits in
 * pendingBitmap until onRequestPermissionsResult reports a grant. File picks reach the page
 * through filePathCallback via the DialogCallback methods.
 */
package com.aldavia.boba.room

import app.adapter.AgreementBinding
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.listener.BridgeFunctionDispatcher
import com.aldavia.boba.R
import com.garlerix.model.Models
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.picker.DialogCallback
import app.chat2.ViewStyleUtils.toastResource
import app.room2.UiActionHandler
import app.util.toast.CommonUtils.setLightStatusBar
import app.util.toast.showCommonToast
import app.webbridge.XBWebInterface
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.room.tvcallbacks.RoomWebChromeClient
import app.boba.callbacks.BridgeWebViewClient
import java.io.File

class WebVideoActivity :
    AppCompatActivity(),
    DialogCallback {

    companion object {
        private const val defaultFlag = 0
    }

    /**
     * Receives an empty array when the pick is cancelled or empty, and a single file Uri
     * otherwise.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    var customView: View? = null
    /** Window flags changed for fullscreen video (flag mask -> value before), restored on leaving it. */
    val savedWindowFlags = LinkedHashMap<Int, Int>()
    var fullscreenContainer: FrameLayout? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    private val extras = mutableMapOf<Any, Any>()

    /** 当前 Activity 的 Binding */
    // 使用延迟初始化
    val binding: AgreementBinding by lazy { AgreementBinding.inflate(layoutInflater) }
    var pageTitle = ""
    var url = ""

    /** 文件选择被取消 */
    override fun onPickCancelled() {
        filePathCallback?.onReceiveValue(arrayOf())
    }

    /**
     * Set while a permission request is open and cleared after a granted retry. If the request is
     * denied it stays set until the next savePicture replaces it.
     */
    var pendingBitmap: Bitmap? = null

    val permissionRequestCode = 309

    /**
     * 权限请求结果回调。
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Looks up the write result by name. For example, permissions [READ, WRITE] with
            // grants [GRANTED, DENIED] give index 1 and a denial, so nothing is saved. If the
            // entry is absent, the index is -1 and getOrNull returns null.
            val index1 = permissions.indexOf("android.permission.WRITE_EXTERNAL_STORAGE")
            val resultCode = grantResults.getOrNull(index1)
            if (resultCode == PackageManager.PERMISSION_GRANTED) {
                val bitmap = pendingBitmap
                if (bitmap != null) {
                    // 如果权限被允许且存在待保存的位图，则重新尝试保存
                    saveBitmapToGallery(bitmap)
                    pendingBitmap = null
                }
            }
        }
    }

    /**
     * Saves an image the page hands over as a data URI ("data:image/png;base64,..."); without the
     * write permission it is kept and saved once the permission is granted.
     */
    fun savePicture(base64: String) {
        val start = base64.indexOf("base64,")
        // Only the text after the first "base64," marker is decoded. Without the marker, or when
        // the bytes are not a decodable image, bitmap is null and the type-error toast is shown.
        val bitmap = if (start < 0) null else {
            val bytes = Base64.decode(base64.substring(start + "base64,".length), Base64.NO_WRAP)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        if (bitmap == null) {
            toastResource(resources, R.string.pic_type_error_toast, "getString(...)")
            return
        }
        // Checks write access only; the request asks for read and write together under
        // permissionRequestCode.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingBitmap = bitmap
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                permissionRequestCode
            )
            return
        }
        saveBitmapToGallery(bitmap)
    }

    /** 保存 Bitmap 到相册 */
    fun saveBitmapToGallery(bitmap: Bitmap) {
        try {
            // insertImage returns null when the store rejects the image; that case and any thrown
            // exception both end in the failure toast.
            val savedUri = MediaStore.Images.Media.insertImage(this.contentResolver, bitmap, "", "")
            if (savedUri == null) {
                toastResource(resources, R.string.save_pic_fail, "getString(...)")
                return
            }
            val format = resources.getString(R.string.save_pic_success)
            showCommonToast(format)
        } catch (e: Exception) {
            toastResource(resources, R.string.save_pic_fail, "getString(...)")
        }
    }

    /**
     * 待选文件。
     */
    override fun onFilesPicked(filePaths: ArrayList<String>) {
        // Only the first path is passed on, even when several are picked.
        if (filePaths.isEmpty()) {
            filePathCallback?.onReceiveValue(arrayOf())
        } else {
            filePathCallback?.onReceiveValue(
                arrayOf(
                    Uri.fromFile(File(filePaths.first()))
                )
            )
        }

    }

    /** 创建初始化 */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar(this)
        this.setContentView(binding.rootLayout)
        Models.cinemaModel.videoTypeOfPlaying.observe(
            this,
            FragmentLiveDataObserver(this, 28)
        )

        pageTitle = intent.getStringExtra("ActivityTitle") ?: ""
        // Falls back to a built-in agreement page when the extra is absent.
        url = intent.getStringExtra("AgreementUrl") ?: "http://api.app.example/agreement.html"

        binding.titleBar.setTitle(pageTitle)
        binding.titleBar.setNavIconOnClickListener(UiActionHandler(this, 1))
        // 加载页面（默认为服务协议 html）
        binding.webView.loadUrl(url)
        val settings = binding.webView.settings
        // 启用 JavaScript
        settings.javaScriptEnabled = true

        // 允许文件访问
        settings.allowFileAccess = true      // 允许访问 File 协议
        settings.allowFileAccessFromFileURLs = false  // 不允许从 File URL 访问其他 File URL
        settings.allowUniversalAccessFromFileURLs = false  // 不允许从 File URL 访问所有资源

        // 启用 DOM 存储
        settings.domStorageEnabled = true

        // 启用内置缩放控件
        settings.builtInZoomControls = true

        // Always loads from the network and never from the HTTP cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // 添加 JavaScript 接口
        val js = XBWebInterface(
            this,
            this::savePicture
        )
        // Page scripts reach the interface as the global object garlerix.
        binding.webView.addJavascriptInterface(js, "garlerix")

        binding.webView.webChromeClient = RoomWebChromeClient(this, 2)

        binding.webView.webViewClient = BridgeWebViewClient(this, 4)

    }

}
