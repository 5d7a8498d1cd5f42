/*
 * Once a music file's URL is known, uploads the local track's title, singer, that URL and the
 * given id through the music model, with ResultCallback2 reporting the outcome to the dialog and
 * context.
 */
package app.room.dialog

import android.content.Context
import com.aldavia.boba.room.dialog.MusicViewModel.LocalMusicInfoBean
import com.garlerix.model.Models

class MusicUploadLambda(
    userId: String,
    musicInfo: LocalMusicInfoBean,
    musicId: Long,
    dialog: MusicListHost,
    context: Context
) : Function1<String, Unit> {
    
    private val userId = userId
    private val musicInfo = musicInfo
    private val musicId = musicId
    private val dialog = dialog
    private val context = context

    override fun invoke(fileUrl: String) {
        val musicModel = Models.musicModel
        val userId = userId
        val musicInfo = musicInfo
        // The track's singer must be non-null, or the upload is never made.
        musicModel.uploadMusic(userId, musicInfo.title, musicInfo.singer!!, fileUrl, musicId, 
            ResultCallback2(musicInfo, 0, dialog, context))
    }
}
