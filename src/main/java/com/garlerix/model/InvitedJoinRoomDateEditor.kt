/*
 * Puts the captured Long under InvitedJoinRoomDate and returns the editor; the caller must still
 * commit or apply it.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class InvitedJoinRoomDateEditor(private val value: Long) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putLong("InvitedJoinRoomDate", value)
    }

}
