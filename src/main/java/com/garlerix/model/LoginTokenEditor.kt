/*
 * Puts the nullable String under USER_TOKEN; per SharedPreferences, a null value removes the key
 * once the editor commits.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class LoginTokenEditor(private val value: String?) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putString("USER_TOKEN", value)
    }

}
