/*
 * Puts the captured Boolean under MESSAGE_CARD_SHOWN and returns the same editor so the caller can
 * commit it later.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class MessageCardShownEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("MESSAGE_CARD_SHOWN", value)
    }

}
