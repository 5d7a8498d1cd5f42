/*
 * Deferred task for the music list whose behaviour is picked by func, with first and second cast
 * to a different type in each case. Case 0 hashes the file at position and asks the music model
 * whether it was already uploaded, handing it a start callback and a result handler. Case 1 resets
 * the row's action button to the upload state. Any other value hides the animation at position and
 * shows the image at the same index.
 */
package app.room.dialog

import android.widget.ImageView
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.Models
import app.ui.MusicButtonStatus
import util.LocaleUtils
import app.util.recycler.hide
import app.util.recycler.show
import java.io.File
import kotlin.jvm.internal.Ref

internal class MusicTaskRunner(
    private val first: Any,
    private val position: Int,
    private val second: Any,
    private val func: Int
) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (func) {
            0 -> {
                val adapter = first as MusicListAdapter
                val file = File(adapter.musicList[position].path)
                // The md5 key is forced non-null when passed on, so a null hash throws before any
                // request is made.
                val fileKey = LocaleUtils.md5(file)
                // Name and singer are wrapped in Ref holders, so MusicUploadStarter gets holders
                // whose element it can read or replace instead of fixed strings.
                val name = Ref.ObjectRef<String>()
                name.element = adapter.musicList[position].title
                val singer = Ref.ObjectRef<String>()
                singer.element = adapter.musicList[position].singer
                val holder = second as MusicViewHolder
                Models.musicModel.findUploadedMusic(
                    fileKey!!,
                    MusicUploadStarter(fileKey, name, singer, holder, adapter, position),
                    MusicUploadResultHandler(holder, adapter, position, file, fileKey)
                )
            }

            1 -> {
                LocalMusicManagerProvider.get()
                (first as MusicListAdapter).musicList[position].path
                (second as MusicViewHolder).actionButton.status = MusicButtonStatus.STATUS_UPLOAD
            }

            else -> {
                (first as Array<SVGAImageView>)[position].hide()
                (second as Array<ImageView>)[position].show()
            }
        }
    }
}
