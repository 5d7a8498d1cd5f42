/*
 * Moves a downloaded temporary file into its cache location on the thread that runs it. Then it
 * reports the result through one of two callbacks and removes leftover files. A throw from the
 * move or from onSuccess is caught and routed to onFailure.
 */
package app.coroutine3

import app.boba.dispatch.DispatchLambda
import app.chat2.CallbackLambda
import app.context.AppContextHolder
import filewalk.FileMover
import java.io.File
import tv.danmaku.android.log.BLog

class CacheSaveTask(
    private val tempFile: File,
    private val targetFile: File,
    private val url: String,
    private val imageCache: CacheScope,
    private val onSuccess: CallbackLambda,
    private val onFailure: DispatchLambda
) : Runnable {
    override fun run() {
        // This is set when either the move or onSuccess throws, so an exception from onSuccess
        // also deletes the target file.
        var saveFail = false
        try {
            try {
                FileMover.moveFile(tempFile, targetFile)
                BLog.i("tag_image_cache", "saveImageFileToCache success, url=$url, imageCache=$imageCache")
                onSuccess.invoke(targetFile)
            } catch (ex: Exception) {
                saveFail = true
                BLog.w("tag_image_cache", "saveImageFileToCache fail, url=$url, imageCache=$imageCache", ex)
                onFailure.invoke()
            }
        } finally {
            // The temp file is deleted on every path, and its delete errors are only logged so the
            // target cleanup still runs.
            try {
                tempFile.delete()
            } catch (ex: Throwable) {
                AppContextHolder.logError(ex)
            }

            if (saveFail) {
                try {
                    targetFile.delete()
                } catch (ex: Throwable) {
                    AppContextHolder.logError(ex)
                }
            }
        }
    }
}
