/*
 * Keeps one shared list of local videos with their upload state and the user's selection, and
 * publishes it through LiveData. A scan through LocalVideoScanner fills the list. A video counts
 * as uploaded when an upload-history entry with the same device path has both an md5 and a URL,
 * and VideoUploadHelper adds uploads that are still running. Per-video callbacks from
 * VideoUploadHelper move each bean between states. When a URL must first be recorded on the
 * server, RecordUrlCallback routes the result back into onUploadSuccess or onUploadFailed. State
 * changes are republished with notifyListChanged and mirrored as system notifications keyed by
 * file path, and none of the shared lists, maps or counters is guarded by a lock.
 */
package com.aldavia.boba.room.tv.upload

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.dispatch2.UploadTask as UploadCheckTask
import app.dispatch2.UploadingVideoInfo
import app.threading.ThreadPools
import app.util.toast.CommonUtils

import com.aldavia.boba.R
import com.garlerix.model.CinemaModel
import com.garlerix.model.Models

import ext.LiveDataUtils


import java.io.File

import kotlin.math.min

import app.dispatch2.VideoUploadHelper

import utils.LocalVideoScanCallback
import utils.LocalVideoScanner
import utils.NoProguard

/**
 * The private constructor leaves the companion's instance as the only way to get a manager.
 */
class VideoUploadManager private constructor() {
    /**
     * Publishes localVideos itself through LiveDataUtils.update, so observers see the same beans
     * this class mutates.
     */
    private val videoListLiveData = MutableLiveData<List<LocalVideoInfoBean>>()
    private val localVideos = mutableListOf<LocalVideoInfoBean>()
    /**
     * Filled by selectVideo and shrunk by deselectVideo; clearSelection resets bean states but
     * leaves this list as it is.
     */
    val selectedVideos = mutableListOf<LocalVideoInfoBean>()
    /**
     * Read only inside onVideoFound, so it must be assigned before refreshLocalVideos scans for
     * the history to affect the results.
     */
    var uploadHistory = listOf<CinemaModel.MyUploadHistory>()

    var pendingPath: String? = null
    /**
     * False while a scan is running, and true once a scan finishes or is skipped.
     */
    var isSyncing = false
    /**
     * Millisecond timestamp of the last publish made by notifyListChangedThrottled.
     */
    var lastRefreshTime = 0L
    private val notificationChannelId = "video_upload"
    /**
     * Pre-incremented before use, so the first video gets id 10001.
     */
    private var notificationIdCounter = 10000 // 通知ID
    /**
     * Reusing one id per path makes each new notification for a video replace its previous one.
     */
    private val notificationIds = mutableMapOf<String, Int>() // 每个视频的通知ID

    companion object {
        // SYNCHRONIZED lazy creation yields a single instance even when first touched from several
        // threads.
        val instance: VideoUploadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoUploadManager() }
    }

    init {
        // Seeds an empty list so observers never get null. Because MutableLiveData.value must be
        // set on the main thread, the instance has to be created there.
        videoListLiveData.value = listOf()
    }

    enum class VideoStateType : NoProguard {
        UnUpLoadOss,         //未上传到oss
        UpLoadOssPause,        //oss暂停上传
        UpLoadIngOss,        //正在上传
        UpLoadOssFinish,      //oss上传完成
        ExitMyUploadVideo,
        Select,                 //被选中了
        cancel            //取消上传
    }

    class LocalVideoInfoBean(manager: VideoUploadManager) : NoProguard {
        var name: String = ""
        var path: String = ""
        var size: Long? = 0L
        var duration: Long? = 0L
        var localFileMD5: String? = null
        var upLoadProgress: Int = 0
        var url: String? = null       // 上传成功的url
        /**
         * A move to UpLoadIngOss is ignored while the state is cancel, so a progress callback
         * arriving after a failed cancel keeps the bean cancelled; every other value is stored.
         */
        var upLoadType = VideoStateType.UnUpLoadOss
            set(value) {
                field = if(value == VideoStateType.UpLoadIngOss && field == VideoStateType.cancel){
                    field       // 如果是刚刚取消上传的状态，则不赋值
                } else if(value == VideoStateType.UpLoadOssFinish){
                    field = value
                    value
                } else{   // 如果是其他状态，则赋值
                    field = value
                    value
                }

            }
        /**
         * Created once per bean and reused by every upload and history completion of that bean.
         */
        val callback = UploadProgressCallback(manager)

        /**
         * Copies the bean's file fields into a fresh UploadingVideoInfo; the check task is
         * submitted only when startUpload returns true.
         */
        fun uploadVideo() {
            val uploadTask = UploadingVideoInfo().also {
                it.name = name
                it.path = path
                it.size = size
                it.duration = duration
            }
            if (VideoUploadHelper.startUpload(uploadTask, callback)) {
                ThreadPools.submit(UploadCheckTask(this))
            }
        }
        inner class UploadProgressCallback(private val manager: VideoUploadManager) :
            VideoUploadHelper.UploadCallback {
            override val notifier: VideoUploadManager get() = manager
            override val info: LocalVideoInfoBean get() = this@LocalVideoInfoBean
            /**
             * When canWaitOss is true the bean is marked finished here. Otherwise the URL is
             * recorded first, and the final state comes from onUploadSuccess or onUploadFailed;
             * path is passed twice, as the routing key and as the local path.
             */
            override fun onSuccess(path: String, md5: String, url: String, name: String, ossSize: Long, canWaitOss: Boolean) {
                if(canWaitOss){
                    upLoadType = VideoStateType.UpLoadOssFinish
                    localFileMD5 = md5
                    this@LocalVideoInfoBean.url = url
                    manager.notifyListChanged()
                    manager.showUploadNotification(path,name,-2)
                    CommonUtils.showCommonToast("视频：${name}上传成功")
                } else {
                    manager.recordUploadedVideo(path, md5, url, name, ossSize,path)
                }
            }

            /**
             * Returning to UnUpLoadOss makes the bean eligible again for uploadAllPending.
             */
            override fun onFailure(path: String, errorText: String) {
                upLoadType = VideoStateType.UnUpLoadOss
                manager.notifyListChanged()
                manager.showUploadNotification(path,name,-1)
                if (errorText.isNotEmpty()) {
                    CommonUtils.showCommonToast(errorText)
                }
            }

            /**
             * The notification is updated on every progress call, but the list is republished at
             * most about once a second.
             */
            override fun onProgress(path: String, i: Int) {
                upLoadProgress = i
                upLoadType = VideoStateType.UpLoadIngOss
                manager.showUploadNotification(path,name, upLoadProgress)
                manager.notifyListChangedThrottled()
            }
        }

        /**
         * A successful cancel returns the bean to UnUpLoadOss. A failed one leaves it in cancel,
         * which the upLoadType setter uses to block later UpLoadIngOss updates.
         */
        fun cancelUploadVideo() {
            val f = File(path)
            VideoUploadHelper.cancelUpload(f){
                if(it){     // 取消成功
                    upLoadType = VideoStateType.UnUpLoadOss
                }else{      // 取消失败
                    upLoadType = VideoStateType.cancel
                }
            }
        }

        // 上传任务
        inner class UploadTask(private val check: UploadCheckTask) {
            /**
             * The cast throws if check.state holds a non-String value, and onHistoryLoaded's !!
             * throws if it is null.
             */
            private fun fileMd5() = check.state as String?
            // 如果这个视频的状态仍然是“上传中”，就用查到的上传记录完成上传
            val onHistoryLoaded: (CinemaModel.MyUploadHistory) -> Unit = { history ->
                if (upLoadType == VideoStateType.UpLoadIngOss) {
                    // Completion runs only while the bean is still UpLoadIngOss, and a missing
                    // size is sent as 0.
                    VideoUploadHelper.onUploadFinished(
                        path,
                        fileMd5()!!,
                        history.obsUrl,
                        name,
                        size ?: 0L,
                        true,
                        callback
                    )
                }
            }
        }
    }

    fun getLocalVideoList(): LiveData<List<LocalVideoInfoBean>> {
        return videoListLiveData
    }

    /**
     * Skips scanning when there are no new videos, the list is non-empty and isForce is false. For
     * example, with 5 videos listed and nothing new, it only republishes.
     */
    fun refreshLocalVideos(context: Context, isForce: Boolean) {
        if (LocalVideoScanner.hasNewVideos() == false && localVideos.isNotEmpty() && isForce == false) {
            isSyncing = true
            notifyListChanged()
            return
        }

        // Stays false until onScanFinished, so the UI can tell a scan is in progress.
        isSyncing = false
        LocalVideoScanner.scan(context, object : LocalVideoScanCallback {
            override fun onScanFinished() {
                isSyncing = true
                notifyListChanged()
            }

            override fun onScanStarted() {
                // Clearing at scan start drops beans from any earlier scan before onLoadUploading
                // re-adds running uploads.
                localVideos.clear()
                notifyListChanged()
            }

            override fun onLoadUploading() {
                loadLocalVideos()
            }

            override fun onVideoFound(videoInfo: LocalVideoInfoBean) {
                // 检查是否已经上传过
                var isHistoryed = -1
                var index = 0
                for (item in uploadHistory) {
                    if (item.devicePath == videoInfo.path) {
                        isHistoryed = index
                        break
                    }
                    index++
                }
                if (isHistoryed != -1 && uploadHistory[isHistoryed].md5.isNotEmpty() && uploadHistory[isHistoryed].obsUrl.isNotEmpty()) {
                    videoInfo.upLoadType = VideoStateType.UpLoadOssFinish
                    videoInfo.url = uploadHistory[isHistoryed].obsUrl
                    videoInfo.localFileMD5 = uploadHistory[isHistoryed].md5
                } else {
                    videoInfo.upLoadType = VideoStateType.UnUpLoadOss
                }

                // A path already listed, for example one added by loadLocalVideos as uploading,
                // keeps its existing bean, and the newly found bean is discarded.
                var existInfo = -1
                index = 0
                for (item in localVideos) {
                    if (item.path == videoInfo.path) {
                        existInfo = index
                        break
                    } else {
                        index++
                    }
                }
                if (existInfo == -1) {
                    localVideos.add(videoInfo)
                    notifyListChanged()
                }
            }
        })
    }

    /**
     * Updates every bean with this path, taking the name from the last match. The notification and
     * toast are shown even when nothing matched, using an empty name in the notification.
     */
    fun onUploadSuccess(path: String, fileMD5: String, url: String) {
        var videoName: String? = null
        for (video in localVideos) {
            if (path == video.path) {
                videoName = video.name
                video.upLoadType = VideoStateType.UpLoadOssFinish
                video.localFileMD5 = fileMD5
                video.url = url
            }
        }
        notifyListChanged()
        showUploadNotification(path, videoName ?: "", -2)
        CommonUtils.showCommonToast("视频：${videoName}上传成功")
    }

    /**
     * Same matching as onUploadSuccess; the toast appears only when errorText is non-empty.
     */
    fun onUploadFailed(path: String, errorText: String) {
        var videoName: String? = null
        for (video in localVideos) {
            if (path == video.path) {
                video.upLoadType = VideoStateType.UnUpLoadOss
                videoName = video.name

            }
        }
        notifyListChanged()

        showUploadNotification(path, videoName ?: "", -1)
        if (errorText.isNotEmpty()) {
            CommonUtils.showCommonToast(errorText)
        }
    }

    /**
     * Acts on the first bean with this path. The -3 notification is shown whatever result
     * cancelUploadVideo's callback later reports.
     */
    fun cancelUpload(path: String) {
        var uploadingIndex: LocalVideoInfoBean? = null
        for (item in localVideos) {
            if (path == item?.path) {
                uploadingIndex = item
                break
            }
        }
        uploadingIndex?.cancelUploadVideo()
        uploadingIndex?.let {
            showUploadNotification(path,it.name,-3)
        }
        notifyListChanged()
    }

    /**
     * Starts the upload before resetting progress and state. If the bean is in cancel, the setter
     * keeps it there.
     */
    fun retryUpload(path: String) {
        var uploadingIndex = -1
        var index = 0
        for (item in localVideos) {
            if (path == item?.path) {
                uploadingIndex = index
                break
            } else {
                index++
            }
        }
        if (uploadingIndex != -1) {
            localVideos[uploadingIndex].uploadVideo()
            localVideos[uploadingIndex].run {
                upLoadProgress = 0
                upLoadType = VideoStateType.UpLoadIngOss
            }
            notifyListChanged()
            showUploadNotification(path, localVideos[uploadingIndex].name, -4)
        }
    }

    /**
     * Only beans holding both an md5 and a URL can become Select; others are reset to UnUpLoadOss
     * with a toast. selectedVideos is not checked for duplicates, so selecting twice adds the bean
     * twice.
     */
    fun selectVideo(videoInfo: LocalVideoInfoBean) {
        for (item in localVideos) {
            if (item.path == videoInfo.path) {
                if (item.localFileMD5.isNullOrEmpty() || item.url.isNullOrEmpty()) {
                    CommonUtils.showCommonToast("该视频缺失对应线上地址，请检查该视频是否已经上传")
                    item.upLoadType = VideoStateType.UnUpLoadOss
                    continue
                }
                item.upLoadType = VideoStateType.Select
                selectedVideos.add(videoInfo)
            }
        }
        notifyListChanged()
    }

    /**
     * Removes the first selected entry with this path, then sets every listed bean with that path
     * to UpLoadOssFinish, whatever its prior state.
     */
    fun deselectVideo(path: String) {
        var index = 0
        var deletedIndex = -1
        for (item in selectedVideos) {
            if (item.path == path) {
                deletedIndex = index
                break
            } else {
                index++
            }
        }
        if (deletedIndex != -1) {
            selectedVideos.removeAt(deletedIndex)
        }

        for (video in localVideos) {
            if (video.path == path) {
                video.upLoadType = VideoStateType.UpLoadOssFinish
            }
        }
        notifyListChanged()
    }

    /**
     * Only UnUpLoadOss beans start. Unlike retryUpload, the state is set before uploadVideo runs,
     * and each start shows the -4 notification.
     */
    fun uploadAllPending() {
        for (item in localVideos) {
            if (item.upLoadType == VideoStateType.UnUpLoadOss) {
                item.run {
                    upLoadProgress = 0
                    upLoadType = VideoStateType.UpLoadIngOss
                }
                item.uploadVideo()
                showUploadNotification(item.path,item.name,-4)

            }
        }
        notifyListChanged()
    }

    /**
     * Turns Select back into UpLoadOssFinish without emptying selectedVideos or republishing the
     * list.
     */
    fun clearSelection() {
        for (item in localVideos) {
            if (item.upLoadType == VideoStateType.Select) {
                item.upLoadType = VideoStateType.UpLoadOssFinish
            }
        }
    }

    // 记录上传地址后的回调
    class RecordUrlCallback(
        private val path: String,
        private val manager: VideoUploadManager,
        private val md5: String,
        private val url: String
    ) : CinemaModel.RecordVideoUrlCallback {
        /**
         * Routes the server's answer back through the manager, keyed by the original path.
         */
        override fun onSuccess() {
            manager.onUploadSuccess(path, md5, url)
        }

        override fun onFailed(errorText: String) {
            manager.onUploadFailed(path, errorText)
        }
    }

    /**
     * The path both keys RecordUrlCallback and is sent as localPath.
     */
    private fun recordUploadedVideo(path: String, md5: String, url: String, name: String, size: Long,localPath:String) {
        Models.cinemaModel.recordVideoUrl(
            md5  ,
            url,
            size,
            name,
            localPath,
            RecordUrlCallback(path,this,md5,url)
        )
    }

    fun notifyListChanged() {
        LiveDataUtils.update(videoListLiveData, localVideos)
    }

    /**
     * Publishes only when more than 1000 ms have passed. For example, after a publish at 10000, a
     * call at 10800 is dropped and one at 11001 publishes.
     */
    private fun notifyListChangedThrottled() {
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            lastRefreshTime = System.currentTimeMillis()
            notifyListChanged()
        }
    }

    /**
     * Adds only uploads with progress 0 to 99. For example, 42 becomes an UpLoadIngOss bean at 42,
     * while 100 and -1 are skipped.
     */
    private fun loadLocalVideos() {
        val mediaList = VideoUploadHelper.uploadingInfos
        for (media in mediaList) {
            if (media.upLoadProgress < 0 || media.upLoadProgress >= 100) {
                continue
            }
            // Added without checking the path, so onVideoFound later skips any scanned file
            // already present here.
            val videoBean = LocalVideoInfoBean(this@VideoUploadManager)
            videoBean.run {
                size = media.size
                name = media.name
                path = media.path
                duration = media.duration
                upLoadType = VideoStateType.UpLoadIngOss
                upLoadProgress = media.upLoadProgress
            }
            localVideos.add(videoBean)
        }
        notifyListChanged()
    }

    // 显示本地通知，状态为：-4-解析中；-3-取消上传；-2-上传成功；-1-上传失败；其他为上传进度
    fun showUploadNotification(path: String,name:String,status:Int){
        // Status -4 to -1 picks a fixed text, and any other value is drawn as progress out of 100.
        val notificationManager: NotificationManager = Models.context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 创建通知信道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are needed from Android O onward; the channel is created only if none with
            // this id exists yet.
            if (notificationManager.getNotificationChannel(notificationChannelId) == null) {
                val notificationChannel = NotificationChannel(
                    notificationChannelId,
                    "Boba语音上传列表",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.description = "上传中..."
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.WHITE
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
        var id = 0
        // The first call for a path takes the next counter value, for example 10001 and then
        // 10002, and later calls reuse it.
        if(notificationIds[path] == null){
            notificationIds[path] = ++notificationIdCounter
            id = notificationIdCounter
        }else{
            id = notificationIds[path]!!
        }
        // The title keeps at most the first 10 characters of the name, and shorter names are used
        // whole.
        val builder = NotificationCompat.Builder(Models.context,notificationChannelId)
            .setContentTitle("上传视频：${name.subSequence(0, min(name.length,10))}")
            .run {
                // Every branch sets the same small icon, and only the default branch adds a
                // determinate progress bar.
                when (status) {
                    -4 ->{
                        setContentText("解析中")
                            .setSmallIcon(R.mipmap.ic_launcher)
                    }
                    -3 ->{
                        setContentText("取消上传")
                            .setSmallIcon(R.mipmap.ic_launcher)
                    }
                    -2 -> {
                        setContentText("上传成功")
                            .setSmallIcon(R.mipmap.ic_launcher)
                    }
                    -1 -> {
                        setContentText("上传失败")
                            .setSmallIcon(R.mipmap.ic_launcher)
                    }
                    else -> {
                        setContentText("上传中")
                            .setProgress(100, status, false)
                            .setSmallIcon(R.mipmap.ic_launcher)
                    }
                }
            }
        // 显示通知
        notificationManager.notify(id.toString(), id, builder.build())
    }
}
