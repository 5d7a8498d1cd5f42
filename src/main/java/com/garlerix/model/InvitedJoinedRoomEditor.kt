/*
 * Puts the captured Boolean under InvitedJoinedRoom, returning the editor uncommitted so further
 * puts can chain onto it.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class InvitedJoinedRoomEditor(private val value: Boolean) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putBoolean("InvitedJoinedRoom", value)
    }

}
