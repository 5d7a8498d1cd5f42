/*
 * When playback completes, logs a debug line and releases the splash activity's media player,
 * skipping the release if the player is null.
 */
package app.login2

import android.media.MediaPlayer
import android.util.Log

import com.aldavia.boba.user.login.SplashActivity

class SplashMediaCompletionListener(private val activity: SplashActivity) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        Log.d("MediaPlayer", "Start in SplashActivity.")
        activity.mediaPlayer?.release()
    }
}
