/*
 * Puts the nullable String under login_mcc; a null value removes the key, and the editor is
 * returned uncommitted.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class LoginMccEditor(private val value: String?) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putString("login_mcc", value)
    }

}
