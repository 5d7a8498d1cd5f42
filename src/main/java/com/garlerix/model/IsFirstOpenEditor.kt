/*
 * Puts the captured Boolean under isFirstOpen and returns the editor unchanged otherwise; saving
 * is left to the caller.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class IsFirstOpenEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("isFirstOpen", value)
    }

}
