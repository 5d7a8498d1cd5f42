/*
 * Applied to an editor, puts the captured Boolean under isFirstNotificationRequest and hands back
 * that editor for later commit.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class IsFirstNotificationRequestEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("isFirstNotificationRequest", value)
    }

}
