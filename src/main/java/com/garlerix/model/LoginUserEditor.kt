/*
 * Puts the nullable String under USER_INFO and returns the editor; null clears the key when the
 * caller commits.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class LoginUserEditor(private val value: String?) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putString("USER_INFO", value)
    }

}
