/*
 * Puts the captured Boolean under isUserAgree, returning the editor so the caller can chain more
 * puts, then commit.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class IsUserAgreeEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("isUserAgree", value)
    }

}
