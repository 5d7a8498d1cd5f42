/*
 * Puts the captured Boolean under KEEP_SCREEN and returns the editor; nothing reaches storage
 * until the caller commits.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class KeepScreenEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("KEEP_SCREEN", value)
    }

}
