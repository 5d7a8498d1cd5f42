/*
 * Puts the captured Int under HOME_PAGE_RECORD and returns the same editor for chaining; nothing
 * is committed here.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class HomePageRecordEditor(private val value: Int) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.putInt("HOME_PAGE_RECORD", value)
    }

}
