package com.aldavia.boba.util

import android.media.MediaPlayer

/**
 * Plays one voice clip at a time from its address; currentUrl() is the clip playing now (null when
 * none is).
 */
class MediaRecordPlayer {
    private var player: MediaPlayer? = null
    private var url: String? = null

    fun currentUrl(): String? = url

    /** Stops any clip first; [onComplete] runs when this one ends or fails. */
    fun play(url: String, onComplete: () -> Unit) {
        stop()
        this.url = url
        player = MediaPlayer().apply {
            setOnPreparedListener { it.start() }
            setOnCompletionListener { stop(); onComplete() }
            setOnErrorListener { _, _, _ -> stop(); onComplete(); true }
            setDataSource(url)
            prepareAsync()
        }
    }

    fun stop() {
        player?.release()
        player = null
        url = null
    }
}
