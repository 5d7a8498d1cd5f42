package app.room.dialog

import app.room2.MusicPlayer

/**
 * Posted on the main thread by MusicPlayer.play when the track's file is missing: kind 0 tells the
 * music box, through the player's callback, that nothing is playing.
 */
class DelayedTask(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            MusicPlayer.instance.callback?.onPlayFinished()
        }
    }
}
