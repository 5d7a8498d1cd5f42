/*
 * Handles the reply to an uploaded-music lookup. When the code parses to ERROR_FILE_NOT_EXISTED,
 * the row shows loading, the track is added to the imported list, the matching local entry starts
 * its upload, and the adapter's click listener fires with the track path. Any other code shows the
 * message as a toast, but only while the adapter has a context.
 */
package app.room.dialog

import android.content.Context
import com.garlerix.model.ResultCode
import app.ui.MusicButtonStatus
import app.util.toast.CommonUtils
import java.io.File

internal class MusicUploadResultHandler(
    private val holder: MusicViewHolder,
    private val adapter: MusicListAdapter,
    private val position: Int,
    private val file: File,
    private val fileKey: String
) : Function2<Int, String?, Unit> {
    override fun invoke(rawCode: Int, message: String?) {
        val code = ResultCode.parse(rawCode)
        when (code) {
            ResultCode.ERROR_FILE_NOT_EXISTED -> {

                holder.actionButton.status = MusicButtonStatus.STATUS_LOADING
                LocalMusicManagerProvider.get().importedLocalList.add(
                    adapter.musicList[position]
                )
                val manager = LocalMusicManagerProvider.get()
                // Unlike the toast branch, this one forces the context non-null.
                val context: Context = adapter.context!!
                // 找到对应的本地音乐并上传
                for (bean in manager.localMusicList) {
                    // Local entries are matched by path. Only the first match uploads; with no
                    // match nothing uploads, but the listener below still runs.
                    if (bean.path == file.path) {
                        bean.uploadMusic(context, file, fileKey, manager.scrollListener)
                        break
                    }
                }
                val path = adapter.musicList[position].path
                adapter.itemClickListener.invoke(path, holder.actionButton)
            }
            else -> {
                if (adapter.context != null) {
                    CommonUtils.showCommonToast(message)
                }
            }
        }
    }
}
