/*
 * Puts the nullable String under login_phone and returns the editor; passing null removes the key
 * rather than storing it.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class LoginPhoneEditor(private val value: String?) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putString("login_phone", value)
    }

}
