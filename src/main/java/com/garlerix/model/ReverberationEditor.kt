/*
 * Puts the captured Boolean under Reverberation, returning the editor unchanged otherwise so the
 * caller can chain and commit.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class ReverberationEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("Reverberation", value)
    }

}
