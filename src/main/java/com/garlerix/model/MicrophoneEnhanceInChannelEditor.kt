/*
 * Applied to an editor, puts the captured Boolean under MicrophoneEnhanceInChannel and returns
 * that editor, leaving the commit to the caller.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class MicrophoneEnhanceInChannelEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("MicrophoneEnhanceInChannel", value)
    }

}
