/*
 * Serves two background jobs, chosen by constructor. Cancel mode closes the OBS client registered
 * for a file, then tells the callback whether one was registered. Upload mode hashes the video
 * file with MD5; for beans in the OSS uploading state, it asks the cinema model whether that hash
 * is already stored. doUpload does the blocking work and keeps its output in state, and
 * deliverResult reads state back, so the two must run in that order.
 */
package app.dispatch2

import app.room.dialog.DialogCallbackHandler
import com.aldavia.boba.room.tv.upload.VideoUploadManager.LocalVideoInfoBean
import com.aldavia.boba.room.tv.upload.VideoUploadManager.VideoStateType
import com.garlerix.model.Models
import tasks.EnumEntriesFactory
import util.LocaleUtils
import java.io.File

class UploadTask : EnumEntriesFactory {

    /** 0=Cancel 1=Upload */
    private val mode: Int
    private val data: Any
    var state: Any? = null

    /** mode=0：取消上传 */
    constructor(file: File, cb: (Boolean) -> Unit) {
        mode = 0; state = file; data = cb
    }

    /** mode=1：开始上传 */
    constructor(info: LocalVideoInfoBean) {
        mode = 1; data = info
    }

    override fun doUpload() {
        when (mode) {
            0 -> {
                // A missing entry or a collected client is skipped quietly.
                val ref = VideoUploadHelper.activeClients[(state as File).absolutePath]
                ref?.get()?.close()
            }
            1 -> {
                val file = File((data as LocalVideoInfoBean).path)
                // A missing file leaves state null, which deliverResult reports as a failure.
                if (file.exists()) state = LocaleUtils.md5(file)
            }
        }
    }

    override fun deliverResult() {
        when (mode) {
            0 -> {
                // The callback gets true only when a client was registered under this path.
                val ok = VideoUploadHelper.activeClients.remove((state as File).absolutePath) != null
                (data as (Boolean) -> Unit).invoke(ok)
            }
            1 -> {
                val md5 = state as String?
                val bean = data as LocalVideoInfoBean
                if (md5 == null) {
                    VideoUploadHelper.onUploadFailed(bean.path, "获取文件标识失败，请检查文件是否有效", bean.callback)
                    return
                }
                if (bean.upLoadType == VideoStateType.UpLoadIngOss) {
                    Models.cinemaModel.checkVideoSaveInObs(
                        md5, { history -> bean.UploadTask(this).onHistoryLoaded(history) },
                        DialogCallbackHandler(5, this, bean)
                    )
                }
            }
        }
    }
}
