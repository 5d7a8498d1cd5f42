/*
 * Puts the captured Long under SEL_GIFT_ID_IN_ROOM and returns the editor so the caller can chain
 * and commit.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class SelGiftIdInRoomEditor(private val value: Long) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putLong("SEL_GIFT_ID_IN_ROOM", value)
    }

}
