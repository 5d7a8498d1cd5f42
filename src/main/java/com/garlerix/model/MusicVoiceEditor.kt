/*
 * Puts the captured Int under MusicVoice as given, without range checks, returning the editor
 * uncommitted for chaining.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class MusicVoiceEditor(private val value: Int) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putInt("MusicVoice", value)
    }

}
