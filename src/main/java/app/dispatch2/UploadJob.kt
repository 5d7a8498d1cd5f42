package app.dispatch2

import exception.ObsException
import obs.client.GiftAccountCallback
import request.UploadRequest
import tasks.EnumEntriesFactory
import upload.UploadCallback
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.math.min

class UploadJob(val info: UploadingVideoInfo, val callback: UploadCallback) : EnumEntriesFactory() {

    var errorMessage: String? = null

    override fun doUpload() {
        val file = File(info.path)
        var obsClient: GiftAccountCallback? = null
        try {
            // With no provider or a null config, upload is skipped and execute reports this
            // message.
            val args: ObsConfig = VideoUploadHelper.configProvider?.invoke() ?: run {
                errorMessage = "args == null"
                return
            }
            val objectKey = VideoUploadHelper.buildObjectKey(file)
            obsClient = GiftAccountCallback(args.accessKey, args.secretKey)
            // Registered under the absolute path so a mode-0 UploadTask for the same file can find
            // and close it.
            VideoUploadHelper.activeClients[file.absolutePath] = WeakReference(obsClient)

            val request = UploadRequest(objectKey)
            request.uploadFile = file.absolutePath
            // Always 5.
            request.taskNum = min(5, 1000)
            // Resume record sits beside the video, e.g. /v/a.mp4 gives /v/a.mp4.uploadFile_record.
            request.checkpointFile = file.path + ".uploadFile_record"
            request.enableCheckpoint = true
            request.progressListener = UploadProgressHandler(0, info, callback)
            obsClient.uploadFile(request)
            // uploadFile(...) 的结果为 null，非空检查在此抛出
            throw NullPointerException()
        } catch (e: ObsException) {
            errorMessage = e.message ?: "ObsException"
        } finally {
            // Runs on every exit, including the NullPointerException, which the ObsException catch
            // does not handle.
            obsClient?.let { try { it.close() } catch (_: IOException) {} }
        }
    }

    override fun deliverResult() {
        val info = info
        val videoUrl = info.url
        // 已有地址和 MD5 时按上传完成处理
        if (!videoUrl.isNullOrEmpty()) {
            val md5 = info.localFileMD5
            if (!md5.isNullOrEmpty()) {
                VideoUploadHelper.onUploadFinished(
                    info.path, md5, videoUrl,
                    info.name, info.size ?: 0L, false, callback
                )
                return
            }
        }
        // -1 marks the entry as failed.
        info.upLoadProgress = -1
        val found = VideoUploadHelper.uploadingInfos.any { it.path == info.path }
        // Only an entry still in the uploading list gets the stored error; otherwise the message
        // is empty.
        if (found) {
            VideoUploadHelper.onUploadFailed(
                info.path, errorMessage ?: "Unknown error!", callback
            )
        } else {
            VideoUploadHelper.onUploadFailed(
                info.path, "", callback
            )
        }
    }
}
