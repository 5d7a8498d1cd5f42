/*
 * Pushes seek bar progress into the channel media volumes and updates the owning dialog. Type 0
 * sets the remote audio volume and type 1 the microphone volume, both also updating a MixerDialog
 * number label. Any other type sets the audio mixing volume and switches a RoomMusicBoxDialog's
 * voice icon. onStopTrackingTouch repeats the same work with the bar's final progress.
 */
package app.room.dialog

import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.MixerDialog
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.garlerix.model.Models

/**
 * 调节音量的进度条监听
 */
class SeekBarVolumeListener(private val fragment: DialogFragment, private val type: Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar, progress: Int,
        fromUser: Boolean
    ) {
        // fromUser is not checked, so progress set from code also writes the volume.
        when (type) {
            0 -> {
                Models.channelMedia.remoteAudioVolume = progress
                // The cast throws ClassCastException unless fragment is a MixerDialog. Types 0 and
                // 1 need a MixerDialog; every other type needs a RoomMusicBoxDialog.
                val volume: TextView = (fragment as MixerDialog).voiceProgressNum
                volume.text = progress.toString()
            }
            1 -> {
                Models.channelMedia.microphoneVolume = progress
                val volume: TextView = (fragment as MixerDialog).microphoneProgressNum
                // Only the displayed number doubles with the enhanced switch on. For example,
                // progress 40 shows 80, but 40 is still set as microphoneVolume.
                val vol = if (fragment.microphoneEnhancedSwitch.isChecked) {
                    progress * 2
                } else {
                    progress
                }
                volume.text = vol.toString()
            }
            else -> {
                // Progress 0 or below shows the muted icon and any higher value the voice icon;
                // the model always takes the raw progress.
                Models.channelMedia.audioMixingVolume = progress
                // 根据音量切换音乐盒图标
                if (progress <= 0) {
                    (fragment as RoomMusicBoxDialog).musicBoxVoiceButton.setImageResource(R.drawable.music_not_voice)
                } else {
                    (fragment as RoomMusicBoxDialog).musicBoxVoiceButton.setImageResource(R.drawable.music_voice)
                }
            }
        }
    }

    /**
     * Touch start needs no action, because values are applied on every change and again on
     * release.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (type) {
            0 -> {
                // Re-applies the final value, so the model and the label match where the thumb was
                // released.
                Models.channelMedia.remoteAudioVolume = seekBar.progress
                val volume: TextView = (fragment as MixerDialog).voiceProgressNum
                volume.text = seekBar.progress.toString()
            }
            1 -> {
                Models.channelMedia.microphoneVolume = seekBar.progress
                val volume: TextView = (fragment as MixerDialog).microphoneProgressNum
                val vol = if (fragment.microphoneEnhancedSwitch.isChecked) {
                    seekBar.progress * 2
                } else {
                    seekBar.progress
                }
                volume.text = vol.toString()
            }
            else -> {
                Models.channelMedia.audioMixingVolume = seekBar.progress
                val progress = seekBar.progress
                // 根据音量切换音乐盒图标
                if (progress <= 0) {
                    (fragment as RoomMusicBoxDialog).musicBoxVoiceButton.setImageResource(R.drawable.music_not_voice)
                } else {
                    (fragment as RoomMusicBoxDialog).musicBoxVoiceButton.setImageResource(R.drawable.music_voice)
                }
            }
        }
    }
}
