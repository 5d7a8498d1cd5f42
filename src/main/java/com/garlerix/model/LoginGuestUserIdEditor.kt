/*
 * Puts the nullable String under GUEST_USER_ID and returns the editor; a null value removes the
 * key on commit.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class LoginGuestUserIdEditor(private val value: String?) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putString("GUEST_USER_ID", value)
    }

}
