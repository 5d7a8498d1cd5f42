package utils

import com.aldavia.boba.room.tv.upload.VideoUploadManager.LocalVideoInfoBean

/** Steps of a LocalVideoScanner scan, in the order they are called. */
interface LocalVideoScanCallback {
    fun onScanStarted()

    fun onLoadUploading()

    fun onVideoFound(videoInfo: LocalVideoInfoBean)

    fun onScanFinished()
}
