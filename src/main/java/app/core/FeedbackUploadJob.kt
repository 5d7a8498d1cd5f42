/*
 * Handles an app-exception broadcast. It runs pingCoroutine on the stored env host, then zips the
 * log files and uploads the archive, passing CallbackAdapter and FeedbackHandler.LOG_UPLOAD as the
 * upload callbacks.
 */
package app.core

import app.room.dialog.CallbackAdapter
import app.threading.OssUploader
import com.garlerix.model.AppExceptionBroadcast
import com.garlerix.model.Persistent
import kotlinx.coroutines.coroutineScope
import ping.pingCoroutine
import tv.danmaku.android.log.BLog

// Kotlin 协程：接收到异常广播后，先执行环境主机相关的子协程，再打包日志文件并上传。
class FeedbackUploadJob(private val broadcast: AppExceptionBroadcast) {
    suspend fun run() {
        BLog.i("feedbackBroadcast", "received app exception message")
        val domain = Persistent.envHost
        // coroutineScope suspends until pingCoroutine and any children it starts have finished, so
        // zipping begins only after that.
        coroutineScope { pingCoroutine(domain) }
        val logFile = BLog.zippingLogFiles(3, null)
        // If there is no archive, only a warning is logged and nothing is uploaded.
        if (logFile.exists()) {
            BLog.i("feedbackBroadcast", "upload log file")
            OssUploader.uploadFeedback(logFile, { url, name -> CallbackAdapter(broadcast, 9).invoke(url, name) }, FeedbackHandler.LOG_UPLOAD)
        } else {
            BLog.w("feedbackBroadcast", "log file not exists")
        }
    }
}
