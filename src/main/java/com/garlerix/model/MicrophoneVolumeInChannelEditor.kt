/*
 * Puts the captured Int under MicrophoneVolumeInChannel unchanged, with no range check, and
 * returns the editor for the caller to commit.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class MicrophoneVolumeInChannelEditor(private val value: Int) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putInt("MicrophoneVolumeInChannel", value)
    }

}
