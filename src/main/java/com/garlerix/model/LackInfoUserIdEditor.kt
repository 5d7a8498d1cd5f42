/*
 * Puts the nullable String under LackInfoUserId; for SharedPreferences, putting null removes that
 * key instead of storing it.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class LackInfoUserIdEditor(private val value: String?) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putString("LackInfoUserId", value)
    }

}
