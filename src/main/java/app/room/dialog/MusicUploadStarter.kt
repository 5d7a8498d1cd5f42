package app.room.dialog

import app.ui.MusicButtonStatus
import com.garlerix.model.Models
import com.garlerix.model.MusicModel
import kotlin.jvm.internal.Ref

/**
 * The server already holds the local song at position (found by its MD5, fileKey): it is registered
 * for this user with the stored file instead of uploading it again; the result goes through
 * ResultCallback2 kind 0, as an upload's does.
 */
internal class MusicUploadStarter(
    private val fileKey: String,
    private val name: Ref.ObjectRef<String>,
    private val singer: Ref.ObjectRef<String>,
    private val holder: MusicViewHolder,
    private val adapter: MusicListAdapter,
    private val position: Int,
) : (MusicModel.Music) -> Unit {
    override fun invoke(music: MusicModel.Music) {
        val bean = adapter.musicList[position]
        holder.actionButton.status = MusicButtonStatus.STATUS_LOADING
        Models.musicModel.uploadMusic(
            fileKey, name.element, singer.element, music.fileUrl, bean.size ?: music.fileSize,
            ResultCallback2(bean, 0, LocalMusicManagerProvider.get().scrollListener, adapter.context)
        )
    }
}
