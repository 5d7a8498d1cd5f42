package app.dispatch

import android.media.AudioManager
import android.widget.Button
import app.insets.AudioFocusListener
import app.room2.PendantObtainDialog
import app.support.Outlines
import com.aldavia.boba.R

/**
 * errorCode depends on kind. It is a font failure code, an audio focus change, or the seconds
 * remaining on a countdown.
 */
class CallbackRunnable(val errorCode: Int, val kind: Int, val target: Any?) : Runnable {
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
            else -> {
                val target = target as PendantObtainDialog
                val buttonRef = target.buttonRef

                // Nothing happens when there is no reference or the button is null.
                if (buttonRef != null) {
                    val button = buttonRef.get() as Button?

                    if (button != null) {
                        // Shows the close label with the seconds in full-width parentheses. For
                        // example, 3 gives "label（3S）".
                        button.text =
                            "${target.context.resources.getString(R.string.dialog_pendant_obtain_close)}（${errorCode}S）"
                    }
                }
            }
        } // end when
    }
}
