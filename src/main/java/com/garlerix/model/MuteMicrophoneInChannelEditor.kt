/*
 * Applied to an editor, puts the captured Boolean under MuteMicrophoneInChannel and returns that
 * editor so more puts can chain.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class MuteMicrophoneInChannelEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("MuteMicrophoneInChannel", value)
    }

}
