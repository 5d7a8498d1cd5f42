/*
 * Puts the nullable String under USER_ID, returning the editor; a null value removes the key on
 * commit.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class LoginUserIdEditor(private val value: String?) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putString("USER_ID", value)
    }

}
