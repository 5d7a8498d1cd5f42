package app.dispatch

import android.media.AudioManager
import app.insets.AudioFocusListener
import app.support.Outlines

/**
 * The kinds 0 and 1 that stood in CallbackRunnable, moved here: 0 hands a font failure code to a
 * font request callback, 1 is a media player's audio focus handling; they forward to library
 * internals whose types are not in the program and nothing makes a CallbackRunnable of these
 * kinds, so this file stays out of the build.
 */
class CallbackRunnableLibraryRoles(val errorCode: Int, val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val target = target as GiftViewHolder

                target.onFontRetrievalFailed(errorCode)
            }
            1 -> {
                val this_ = target as AudioFocusListener
                val strategy = this_.manager
                when(errorCode) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        strategy.setFocusState(3)
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        val control = strategy.playerControl
                        if (control != null) {
                            val player = control.player
                            val shouldPlay = player.playWhenReady()
                            // The second argument is 2 while playWhenReady is set and 1 otherwise.
                            // The current playWhenReady is passed through unchanged.
                            player.handleFocusCommand(0, if (shouldPlay) 2 else 1, shouldPlay)
                        }
                        strategy.setFocusState(2)
                    }
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // The focus state is set before the player is told, so the command sees
                        // the new state.
                        strategy.setFocusState(1)
                        val control = strategy.playerControl
                        if (control != null) {
                            val player = control.player
                            player.handleFocusCommand(1, 1, player.playWhenReady())
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        val control = strategy.playerControl
                        if (control != null) {
                            val player = control.player
                            val shouldPlay = player.playWhenReady()
                            player.handleFocusCommand(-1, if (shouldPlay) 2 else 1, shouldPlay)
                        }
                        // Focus is given up after the player has been told of the loss.
                        strategy.abandonFocus()
                    }
                    else -> Outlines.logWithValue(errorCode, "Unknown focus change type: ", "AudioFocusManager")
                }
            }
        } // end when
    }
}
