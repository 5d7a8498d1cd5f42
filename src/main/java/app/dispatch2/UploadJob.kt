/*
 * Runs one video upload in two steps. doUpload builds an OBS client from the helper's config and
 * registers it by absolute path so a cancel can close it. It then uploads with checkpointing and
 * progress reporting, and sets the info's url on success. deliverResult reports success when both
 * url and MD5 are set; otherwise it sets progress to -1 and reports failure.
 */
package app.dispatch2

import app.dispatch2.VideoUploadHelper.UploadCallback
import obs.client.ObsClient
import obs.exception.ObsException
import obs.request.UploadFileRequest
import tasks.EnumEntriesFactory
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.math.min

class UploadJob(val info: UploadingVideoInfo, val callback: UploadCallback) : EnumEntriesFactory() {

    var errorMessage: String? = null

    override fun doUpload() {
        val file = File(info.path)
        var obsClient: ObsClient? = null
        try {
            // With no config the job returns before any client exists, so errorMessage is set and
            // url stays unset, and deliverResult reports failure.
            val args: ObsConfig = VideoUploadHelper.configProvider?.invoke() ?: run {
                errorMessage = "args == null"
                return
            }
            val objectKey = VideoUploadHelper.buildObjectKey(file)
            obsClient = ObsClient(args.accessKey, args.secretKey, args.endpoint)
            // A weak reference does not keep the client alive; UploadTask's cancel mode closes and
            // removes this entry.
            VideoUploadHelper.activeClients[file.absolutePath] = WeakReference(obsClient)

            val request = UploadFileRequest(objectKey)
            request.bucketName = args.bucketName
            request.uploadFile = file.absolutePath
            request.taskNum = min(5, 1000)
            // The record file next to the video lets an interrupted upload resume.
            request.checkpointFile = file.path + ".uploadFile_record"
            request.enableCheckpoint = true
            request.progressListener = TaskDispatcher(0, info, callback)
            obsClient.uploadFile(request)
            // The stored object is served under the config's domain.
            info.url = "${args.domainUrl}/$objectKey"
        } catch (e: ObsException) {
            errorMessage = e.message ?: "ObsException"
        } finally {
            // Runs on every exit, including failures the ObsException catch does not handle.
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
        info.upLoadProgress = -1
        // A path no longer in uploadingInfos is reported with an empty message instead of
        // errorMessage.
        val found = VideoUploadHelper.uploadingInfos.any { it.path == info.path }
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
