/*
 * Puts the captured Long under SEL_BACKPACK_GIFT_ID_IN_ROOM and returns the same editor, leaving
 * the commit or apply to the caller.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class SelBackpackGiftIdInRoomEditor(private val value: Long) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putLong("SEL_BACKPACK_GIFT_ID_IN_ROOM", value)
    }

}
