/*
 * Presents a bottom dialog offering camera, album and cancel, and reports picked images to
 * whichever parent fragment or activity implements DialogCallback. The setters store picker
 * options in the arguments bundle created at construction. onActivityCreated styles the window and
 * wires the three controls to PickerClickListener. onActivityResult resolves each returned path to
 * a file path, drops GIFs, and passes the rest to onFilesPicked, or calls onPickCancelled. The
 * resultReceived flag lets onDismiss report a cancel only when no result was delivered.
 */
package com.zendelio.selector

import androidx.core.view.ViewCompat
import app.picker.CancelListener
import app.picker.DialogCallback
import app.picker.PickerClickListener

import views.ViewFinder

import app.util.StringUtils

import android.app.Activity
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.zendelio.obs.R
import com.luck.picture.lib.basic.PictureSelector

import java.io.FileInputStream

import tv.danmaku.android.log.BLog

class SelectPictureDialog : DialogFragment() {
    /**
     * Set before any callback from onActivityResult, so the dismiss that follows does not report a
     * second outcome as a cancel.
     */
    var resultReceived = false

    init {
                // Creating the bundle here gives the setters an arguments bundle to write into
                // before the dialog is shown.
                arguments = Bundle()
    }

    fun getCallback(): DialogCallback? {
        // The parent fragment is checked before the activity; when neither implements
        // DialogCallback this returns null and every caller skips the callback.
        var callback = parentFragment as? DialogCallback
        if (callback == null) {
            callback = activity as? DialogCallback
        }
        return callback
    }

    fun setCircle(circle: Boolean) {
        arguments?.putBoolean("isCircle", circle)
    }

    fun setEnableCrop(enable: Boolean) {
        arguments?.putBoolean("enableCrop", enable)
    }

    fun setMaxCount(max: Int) {
        arguments?.putInt("maxCount", max)
    }

    fun setShowCamera(show: Boolean) {
        arguments?.putBoolean("showCamera", show)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting these attributes and assigning them back to the window makes the dialog span the
        // full width and sit at the bottom.
        val attr = dialog?.window?.attributes
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        attr?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        attr?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = attr
        dialog?.setCanceledOnTouchOutside(true)
        // A cancel also dismisses the dialog, so onDismiss still reports it to the callback when
        // no result arrived.
        dialog?.setOnCancelListener(CancelListener())

        // Indexes 0, 1 and 2 tell the shared listener whether cancel, camera or album was tapped.
        ViewCompat.requireViewById<TextView>(requireView(), R.id.cancel).setOnClickListener(PickerClickListener(this, 0))
        ViewCompat.requireViewById<TextView>(requireView(), R.id.camera).setOnClickListener(PickerClickListener(this, 1))
        ViewCompat.requireViewById<TextView>(requireView(), R.id.album).setOnClickListener(PickerClickListener(this, 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // Only these two request codes are handled; any other result is ignored and the dialog
        // stays open.
        if (requestCode == 306 || requestCode == 307) {
            if (resultCode == Activity.RESULT_OK) {
                val localMediaList = PictureSelector.obtainSelectorList(data)
                
                // Each item prefers its compressed path, then its cropped path, then the original;
                // items with none of these are dropped.
                val paths = localMediaList
                    .map { localMedia ->
                        localMedia.compressPath ?: localMedia.cutPath ?: localMedia.path
                    }
                    .filterNotNull()
                
                val validPaths = ArrayList<String>()
                var hasGifFile = false
                
                for (pathStr in paths) {
                    // Example: a plain path like /sdcard/a.jpg parses with a null scheme, so it
                    // falls through to uri.path below, which returns the same string.
                    val uri = Uri.parse(pathStr)
                    
                    var realPath: String? = null
                    if (ContentResolver.SCHEME_FILE == uri.scheme) {
                        realPath = uri.path
                    } else {
                        // Without an attached context, a non-file URI stays unresolved and the
                        // item is dropped.
                        val context = context
                        if (context != null) {
                            if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
                                realPath = uri.path
                            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
                                // Content URIs are resolved through the MediaStore data column. An
                                // empty cursor, a missing column or any query error leaves
                                // realPath null.
                                val projection = arrayOf(android.provider.MediaStore.Images.Media.DATA)
                                var cursor: android.database.Cursor? = null
                                try {
                                    cursor = context.contentResolver.query(uri, projection, null, null, null)
                                    if (cursor != null) {
                                        val dataIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA)
                                        if (cursor.moveToFirst()) {
                                            realPath = cursor.getString(dataIndex)
                                        }
                                        cursor.close()
                                    }
                                } catch (e: Exception) {
                                    cursor?.close()
                                }
                            } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
                                realPath = uri.path
                            }
                        }
                    }
                    
                    // An unreadable file counts as not a GIF and is still kept when its path
                    // resolved.
                    var isGif = false
                    if (realPath != null && context != null) {
                        try {
                            val stream = FileInputStream(realPath)
                            val header = ByteArray(4)
                            stream.read(header)
                            stream.close()
                            
                            // "GIF8" file signature
                            if (header.contentEquals(byteArrayOf(71, 73, 70, 56))) {
                                isGif = true
                                hasGifFile = true
                            }
                        } catch (e: Exception) {
                        }
                    }
                    
                    if (isGif) {
                        // 跳过GIF文件
                    } else if (realPath != null) {
                        validPaths.add(realPath)
                    }
                }
                
                // One toast per batch, however many GIFs were found.
                if (hasGifFile && !StringUtils.isEmpty("暂不支持GIF图片")) {
                    try {
                        // Shown with the application context from ViewFinder; a failure to show it
                        // is only logged, and the callback still runs.
                        val toast = Toast.makeText(ViewFinder.appContext(), "暂不支持GIF图片", Toast.LENGTH_SHORT)
                        toast.show()
                    } catch (e: Exception) {
                        BLog.w("showToast fail", e)
                    }
                }
                
                // validPaths may be empty when every pick was a GIF or could not be resolved, and
                // onFilesPicked still receives it.
                resultReceived = true
                val callback = getCallback()
                callback?.onFilesPicked(validPaths)
            } else {
                // Any result code other than RESULT_OK is reported as a cancel.
                resultReceived = true
                val callback = getCallback()
                callback?.onPickCancelled()
            }
            // Because resultReceived is already set, the onDismiss triggered here skips its cancel
            // report.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PictureSelectorStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_select_pic,
            container, false
        )
    }

    /**
     * Covers every close that did not pass through onActivityResult, such as a back press or an
     * outside tap, and reports it once as a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!resultReceived) {
            val callback = getCallback()
            callback?.onPickCancelled()
        }
    }
}
