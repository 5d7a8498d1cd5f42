package app.dispatch2

import app.core.ObsConfigProvider
import app.util.toast.CommonUtils
import app.threading.ThreadPools
import com.aldavia.boba.room.tv.upload.VideoUploadManager
import com.aldavia.boba.room.tv.upload.VideoUploadManager.LocalVideoInfoBean
import com.aldavia.boba.room.tv.upload.VideoUploadManager.RecordUrlCallback
import com.aldavia.boba.room.tv.upload.VideoUploadManager.VideoStateType
import com.garlerix.model.Models
import obs.client.ObsClient
import java.io.File
import java.lang.ref.WeakReference

// ══════════════════════════════════════════════════════════════════════════════
//  VideoUploadHelper — 全公共静态方法通用上传器
// ══════════════════════════════════════════════════════════════════════════════

object VideoUploadHelper {

    /** What a video's upload reports to: its list manager and its bean. */
    interface UploadCallback {
        val notifier: VideoUploadManager
        val info: LocalVideoInfoBean
        fun onSuccess(path: String, md5: String, url: String, name: String, ossSize: Long, canWaitOss: Boolean)
        fun onFailure(path: String, errorText: String)
        fun onProgress(path: String, i: Int)
    }

    /** Lists the video as uploading (its caller then queues the check); false when the path is already uploading. */
    fun startUpload(info: UploadingVideoInfo, callback: UploadCallback): Boolean {
        if (uploadingInfos.any { it.path == info.path }) return false
        uploadingInfos.add(info)
        return true
    }

    /** Closes the file's client off the main thread; onResult gets true when one was registered. */
    fun cancelUpload(file: File, onResult: (Boolean) -> Unit) {
        ThreadPools.submit(UploadTask(file, onResult))
    }

    /** 提供 OBS 配置；返回 null 时上传失败。 */
    var configProvider: ObsConfigProvider? = ObsConfigProvider

    /**
     * Keyed by absolute file path; weak references let a closed client be collected while its
     * entry remains.
     */
    val activeClients = LinkedHashMap<String, WeakReference<ObsClient>>()

    /** 上传中的视频列表 */
    val uploadingInfos = mutableListOf<UploadingVideoInfo>()

    val finishedUploads = LinkedHashMap<Any, Any>()

    /**
     * 构建 OBS 对象键：user/video/{userTag}/{时间戳}{扩展名}
     *
     * 先更新单调递增的时间戳；配置为 null 时返回空串。
     */
    fun buildObjectKey(file: File): String {
        // Seconds, bumped so each call gets a new value: two calls in second 100 give 100 then
        // 101.
        val candidate = System.currentTimeMillis() / 1_000L
        lastTimestamp = if (candidate <= lastTimestamp) lastTimestamp + 1 else candidate

        // The timestamp is advanced even when this returns the empty string.
        val config = configProvider?.invoke() ?: return ""

        val name = file.name
        // Only the last suffix is kept: "clip.mp4" gives ".mp4", "a.tar.gz" gives ".gz", "clip"
        // gives "". Example key: user/video/tag/101.mp4.
        val extension = if (name.contains(".")) ".${name.takeLastWhile { it != '.' }}" else ""
        return "user/video/${config.userTag}/$lastTimestamp$extension"
    }

    // 单调递增的时间戳（秒）
    var lastTimestamp = 0L

    fun onUploadFailed(path: String, massage: String, uploadCallBack: UploadCallback) {
        // Removes only the first entry with this path; the callback fires even when none is found.
        val index = uploadingInfos.indexOfFirst { it.path == path }
        if (index != -1) uploadingInfos.removeAt(index)
        uploadCallBack.onFailure(path, massage)
    }

    /**
     * 上传完成后回调
     * @param path 视频路径
     * @param md5 文件md5
     * @param url 视频ossUrl
     */
    fun onUploadFinished(
        path: String,
        md5: String,
        url: String,
        name: String,
        videoSize: Long,
        skipNetworkReport: Boolean,
        uploadCallBack: UploadCallback
    ) {
        // On the network-report path the entry stays in the uploading list here.
        if (skipNetworkReport) {
            val index = uploadingInfos.indexOfFirst { it.path == path }
            if (index != -1) uploadingInfos.removeAt(index)
        }

        val mainHandler = uploadCallBack.notifier
        // The network path passes path, md5 and url on to RecordUrlCallback; the local path updates
        // the bean directly and notifies at once.
        if (!skipNetworkReport){
            Models.cinemaModel.recordVideoUrl(md5, url, videoSize, name, path,
                RecordUrlCallback(path, mainHandler, md5, url))
        }
        else {
            val bean = uploadCallBack.info
            bean.upLoadType = VideoStateType.UpLoadOssFinish
            bean.localFileMD5 = md5
            bean.url = url
            mainHandler.notifyListChanged()
            mainHandler.showUploadNotification(path, name, -2)
            CommonUtils.showCommonToast("视频：${name}上传成功")
        }
    }
}
