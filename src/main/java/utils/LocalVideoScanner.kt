/*
 * Scans the media store's external videos, newest first. It reports the two start steps, then one
 * onVideoFound for each row that has a path, then onScanFinished. A shared flag records that a
 * scan has run, and hasNewVideos reads that flag.
 */
package utils

import android.content.Context
import android.provider.MediaStore
import com.aldavia.boba.room.tv.upload.VideoUploadManager
import com.aldavia.boba.room.tv.upload.VideoUploadManager.LocalVideoInfoBean

/** Lists the device's videos from the media store. */
object LocalVideoScanner {
    private var scanned = false

    /** True until the first scan has run. */
    fun hasNewVideos(): Boolean = !scanned

    fun scan(context: Context, callback: LocalVideoScanCallback) {
        callback.onScanStarted()
        callback.onLoadUploading()
        val projection = arrayOf(
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION
        )
        // With a null cursor the loop is skipped, yet the scan is still marked done and finished.
        context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Video.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val bean = LocalVideoInfoBean(VideoUploadManager.instance)
                bean.name = cursor.getString(0) ?: ""
                // A row without a path is skipped before it reaches the callback; a missing name
                // becomes an empty string.
                bean.path = cursor.getString(1) ?: continue
                bean.size = cursor.getLong(2)
                bean.duration = cursor.getLong(3)
                callback.onVideoFound(bean)
            }
        }
        scanned = true
        callback.onScanFinished()
    }
}
