/*
 * A room mixer panel with three switches kept in Persistent (ear return, reverberation, in-channel
 * microphone enhancement) and two sliders for remote playback volume and microphone volume,
 * applied to Models.channelMedia. onCreate builds the Dialog, and onCreateDialog fills it, loads
 * the current values and wires the listeners, so onCreate must run first. Slider labels follow the
 * thumb while dragging, but a volume is applied and persisted only when the drag is released. With
 * enhancement on, the microphone label shows double the slider value.
 */
package com.aldavia.boba.room.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.core.app.DialogCompat
import androidx.fragment.app.DialogFragment
import com.aldavia.boba.R
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import app.util.recycler.applyInsetsToDialog

class MixerDialog : DialogFragment() {

    /**
     * Created in onCreate and returned from onCreateDialog; activity!! throws if the fragment is
     * not attached.
     */
    lateinit var mixerDialog: Dialog
    lateinit var earReturnSwitch: Switch
    lateinit var reverberationSwitch: Switch
    lateinit var microphoneEnhancedSwitch: Switch
    lateinit var voiceProgressBar:SeekBar
    lateinit var voiceProgressNum:TextView
    lateinit var microphoneProgressBar:SeekBar
    lateinit var microphoneProgressNum:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mixerDialog = Dialog(activity!!, R.style.dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mixerDialog.setContentView(R.layout.fragment_room_mixer)
        mixerDialog.applyInsetsToDialog()
        // requireViewById throws an IllegalArgumentException if the layout lacks the id.
        earReturnSwitch = DialogCompat.requireViewById(mixerDialog, R.id.fragment_room_mixer_ear_return) as Switch
        reverberationSwitch = DialogCompat.requireViewById(mixerDialog, R.id.fragment_room_mixer_reverberation) as Switch
        microphoneEnhancedSwitch = DialogCompat.requireViewById(mixerDialog, R.id.fragment_room_microphone_enhanced) as Switch

        voiceProgressBar = DialogCompat.requireViewById(mixerDialog, R.id.fragment_mixer_voice_bar) as SeekBar
        voiceProgressNum = DialogCompat.requireViewById(mixerDialog, R.id.fragment_mixer_voice_num) as TextView
        microphoneProgressBar = DialogCompat.requireViewById(mixerDialog, R.id.fragment_mixer_microphone_bar) as SeekBar
        microphoneProgressNum = DialogCompat.requireViewById(mixerDialog, R.id.fragment_mixer_microphone_num) as TextView

        earReturnSwitch.isChecked = Persistent.earReturn
        reverberationSwitch.isChecked = Persistent.reverberation
        microphoneEnhancedSwitch.isChecked = Persistent.microphoneEnhanceInChannel

        // Sliders start from channelMedia's current volumes, not from the persisted values that a
        // release also writes.
        voiceProgressBar.progress = Models.channelMedia.remoteAudioVolume
        voiceProgressNum.text = "${Models.channelMedia.remoteAudioVolume}"
        microphoneProgressBar.progress = Models.channelMedia.microphoneVolume
        // Only the label is doubled: a microphone volume of 60 shows 120 with enhancement on,
        // while the slider stays at 60.
        microphoneProgressNum.text = "${if (microphoneEnhancedSwitch.isChecked) Models.channelMedia.microphoneVolume * 2 else Models.channelMedia.microphoneVolume}"
        (DialogCompat.requireViewById(mixerDialog, R.id.dissmissView) as View).setOnClickListener {
            dismiss()
        }
        earReturnSwitch.setOnCheckedChangeListener { _, isChecked ->
            Persistent.earReturn = isChecked
        }
        reverberationSwitch.setOnCheckedChangeListener { _, isChecked ->
            Persistent.reverberation = isChecked
        }
        microphoneEnhancedSwitch.setOnCheckedChangeListener { _, isChecked ->
            Persistent.microphoneEnhanceInChannel = isChecked
            // Recomputed from channelMedia's stored volume, which matches the slider once any drag
            // has been released.
            microphoneProgressNum.text = "${if (microphoneEnhancedSwitch.isChecked) Models.channelMedia.microphoneVolume * 2 else Models.channelMedia.microphoneVolume}"
        }
        voiceProgressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Label only; the volume is applied on release.
                voiceProgressNum.text = "$progress"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A release without a SeekBar changes nothing.
                val progress = seekBar?.progress ?: return
                // The remote volume is persisted and then applied to the media.
                Persistent.audioVolumeInChannel = progress
                Models.channelMedia.remoteAudioVolume = progress
            }
        })
        microphoneProgressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The same doubling as the initial label, so the number stays consistent while
                // dragging.
                microphoneProgressNum.text = "${if (microphoneEnhancedSwitch.isChecked) progress * 2 else progress}"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress ?: return
                // A drag from 40 to 70 writes only 70, once, to the media and then to Persistent.
                Models.channelMedia.microphoneVolume = progress
                Persistent.microphoneVolumeInChannel = progress
            }
        })
        return mixerDialog
    }
}
