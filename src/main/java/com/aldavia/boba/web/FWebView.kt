/*
 * A JS-bridge WebView that clips its content to per-corner rounded radii and lets the page save
 * images to the gallery. Init reads the radii from the RoundWebView attributes and exposes
 * XBWebInterface to scripts as "garlerix". It also registers five named handlers in b. savePicture
 * is handed to XBWebInterface. It loads the bitmap with Glide, then either saves it at once or
 * parks it in pendingBitmap and requests storage permission. handlePermissionResult saves the
 * parked bitmap once that permission is granted. onDraw rebuilds the clip each frame from
 * cornerRadii and the scroll offset.
 */
package com.aldavia.boba.web

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import arrays.ArrayUtils
import app.webbridge.XBWebInterface
import app.chat2.ViewStyleUtils
import app.picker.DialogCallback
import app.bridge.ResponseCallback
import app.util.toast.CommonUtils
import app.listener.WebAppBridgeHandler
import app.listener.WebRouteHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.aldavia.boba.R
import java.util.ArrayList

/**
 * The context must be a FragmentActivity or a ContextWrapper whose baseContext is one; otherwise
 * the cast in init throws.
 */
class FWebView @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int =
        android.R.attr.webViewStyle
) : BridgeWebView(context, attrs, defStyleAttr), DialogCallback {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val tag = "FWebView"

    /** The log tag of this view (its bridge handlers log under it). */
    val TAG: String
        get() = tag
    var callbackHolder: com.github.lzyzsd.jsbridge.CallBackFunction? = null

    /**
     * Saves with an empty title and description; a null Uri and any thrown exception both show the
     * failure toast.
     */
    fun saveBitmapToGallery(bitmap: Bitmap) {
        try {
            val savedUri = android.provider.MediaStore.Images.Media.insertImage(
                context.contentResolver, bitmap, "", ""
            )
            if (savedUri == null) {
                ViewStyleUtils.toastResource(resources, R.string.save_pic_fail, "getString(...)")
                return
            }
            val res = resources.getString(R.string.save_pic_success)
            CommonUtils.showCommonToast(res)
        } catch (_: Exception) {
            ViewStyleUtils.toastResource(resources, R.string.save_pic_fail, "getString(...)")
        }
    }

    /**
     * The page's image download (downImg): loads the picture at url and saves it to the gallery;
     * without the storage permission (before Android 10) it waits in pendingBitmap for the
     * permission result.
     */
    fun savePicture(url: String) {
        com.bumptech.glide.Glide.with(context).asBitmap().load(url)
            .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                    // Looks for an activity directly in the context or one wrapper level down.
                    val activity = context as? FragmentActivity ?: (context as? ContextWrapper)?.baseContext as? FragmentActivity
                    // From Android 10 (Q) on, no runtime check is made; below it,
                    // WRITE_EXTERNAL_STORAGE must already be granted.
                    val granted = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q || androidx.core.content.ContextCompat.checkSelfPermission(
                        context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    // With no activity, a permission request is impossible, so the save is
                    // attempted anyway and a failure shows the toast.
                    if (granted || activity == null) {
                        saveBitmapToGallery(resource)
                    } else {
                        // Only one bitmap is held; a second download before the permission result
                        // replaces the first.
                        pendingBitmap = resource
                        androidx.core.app.ActivityCompat.requestPermissions(
                            activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode
                        )
                    }
                }

                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}

                override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                    ViewStyleUtils.toastResource(resources, R.string.save_pic_fail, "getString(...)")
                }
            })
    }

    var pendingBitmap: Bitmap? = null
    /**
     * Only results carrying this request code are handled by handlePermissionResult.
     */
    val permissionRequestCode = 309

    /**
     * Saves and clears pendingBitmap only when the WRITE_EXTERNAL_STORAGE entry is granted; any
     * other outcome leaves pendingBitmap in place.
     */
    fun handlePermissionResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != permissionRequestCode) return
        val index =
            ArrayUtils.indexOf(
                permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        val result =
            ArrayUtils.getOrNull(index, grantResults)
        if (result == PackageManager.PERMISSION_GRANTED) {
            pendingBitmap?.let {
                saveBitmapToGallery(it)
                pendingBitmap = null
            }
        }
    }

    private val clipPath = Path()
    private val clipBounds = RectF()
    /**
     * Eight values, an x/y radius pair per corner, clockwise from top-left, as Path.addRoundRect
     * expects.
     */
    private val cornerRadii = FloatArray(8)

    init {
        for (i in 0..7) cornerRadii[i] = 0f
        context.obtainStyledAttributes(attrs, R.styleable.RoundWebView).let {
            var lt = it.getDimension(R.styleable.RoundWebView_radius, 0f)
            val lTop = it.getDimension(R.styleable.RoundWebView_leftTopRadius, 0f)
            var rTop = it.getDimension(R.styleable.RoundWebView_rightTopRadius, 0f)
            var rBottom = it.getDimension(R.styleable.RoundWebView_rightBottomRadius, 0f)
            var lBottom = it.getDimension(R.styleable.RoundWebView_leftBottomRadius, 0f)
            it.recycle()
            // A positive radius overrides every per-corner attribute. Example: radius 8 with
            // rightTopRadius 20 gives 8 on all four corners.
            if (lt > 0) {
                rTop = lt
                rBottom = lt
                lBottom = lt
            } else {
                lt = lTop
            }
            setCornerRadii(lt, rTop, rBottom, lBottom)
        }

        // XBWebInterface receives savePicture as its image callback.
        val webInterface = XBWebInterface(
            context as? FragmentActivity ?: (context as ContextWrapper).baseContext as FragmentActivity,
            this::savePicture
        )
        // Page scripts reach webInterface under the global name "garlerix".
        addJavascriptInterface(webInterface, "garlerix")
        // Each name maps to a handler built with this view and a distinct int argument; the same
        // handler class serves several names.
        b["appInfo"] = WebAppBridgeHandler(this, webInterface, 0)
        b["appSignForWeb"] = WebAppBridgeHandler(this, webInterface, 1)
        b["closeWebPage"] = WebAppBridgeHandler(this, webInterface, 2)
        b["navigate"] = WebRouteHandler(this, context, 0)
        b["route"] = WebRouteHandler(this, context, 1)
    }

    override fun onPickCancelled() {
    }

    override fun onFilesPicked(perms: ArrayList<String>) {
        if (perms.isEmpty()) return
    }

    override fun onDraw(canvas: Canvas) {
        val scrollX = scrollX.toFloat()
        val scrollY = scrollY.toFloat()

        clipPath.reset()
        // The WebView canvas is translated by the scroll offset, so the rect is shifted to keep
        // the corners on the visible edges. Example: scrollY 500 and height 800 give a top of 500
        // and a bottom of 1300.
        clipBounds.set(scrollX, scrollY, scrollX + width, scrollY + height)
        clipPath.addRoundRect(clipBounds, cornerRadii, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    fun setRoundRadius(radius: Float) {
        // A negative radius is clamped to 0 before it is applied to all four corners.
        val value = if (radius > 0) radius else 0f
        setCornerRadii(value, value,
            value, value)
    }

    fun setCornerRadii(
        topLeft: Float, topRight: Float,
        bottomRight: Float, bottomLeft: Float
    ) {
        // Each corner's value fills both its x and y slot, and negative values become 0;
        // invalidate then redraws with the new clip.
        cornerRadii[0] = if (topLeft > 0) topLeft else 0f
        cornerRadii[1] = if (topLeft > 0) topLeft else 0f
        cornerRadii[2] = if (topRight > 0) topRight else 0f
        cornerRadii[3] = if (topRight > 0) topRight else 0f
        cornerRadii[4] = if (bottomRight > 0) bottomRight else 0f
        cornerRadii[5] = if (bottomRight > 0) bottomRight else 0f
        cornerRadii[6] = if (bottomLeft > 0) bottomLeft else 0f
        cornerRadii[7] = if (bottomLeft > 0) bottomLeft else 0f
        invalidate()
    }
}
