/*
 * Receives the URL of a file that has already been uploaded and hands it, with the bean's
 * metadata, to the music model. In the model's callback, the bean's upload state is set before the
 * listener is notified.
 */
package com.aldavia.boba.room.dialog

import android.content.Context
import com.garlerix.model.Models

/**
 * Registers an uploaded music file with the music model and reports the result to the listener.
 */
class FileUploadTask(
    private val musicKey: String,
    private val bean: MusicViewModel.LocalMusicInfoBean,
    private val duration: Long,
    private val listener: MusicViewModel.MusicUploadListener,
    private val context: Context
) : Function1<String, Unit> {

    override fun invoke(uploadedUrl: String) {
        // The bean must have a non-null singer, because the force-unwrap throws before any model
        // call is made.
        Models.musicModel.uploadMusic(
            musicKey,
            bean.title,
            bean.singer!!,
            uploadedUrl,
            duration
        ) { finish, errMsg ->
            if (finish) {
                bean.upLoadType = MusicViewModel.MusicNetStateType.Finish
                listener.onUploadSuccess(context, bean.path, bean)
            } else {
                // On failure the bean is reset so it reads as not uploaded, and errMsg is passed
                // on unchanged.
                bean.upLoadType = MusicViewModel.MusicNetStateType.UnUpLoad
                listener.onUploadFailed(errMsg)
            }
        }
    }
}
