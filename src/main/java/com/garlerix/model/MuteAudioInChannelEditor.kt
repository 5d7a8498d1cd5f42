/*
 * Puts the captured Boolean under MuteAudioInChannel and returns the editor; storage only changes
 * after the caller commits.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class MuteAudioInChannelEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("MuteAudioInChannel", value)
    }

}
