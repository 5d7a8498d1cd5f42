/*
 * Fixes the dialog's bar to a PlainTitleBar. Both factories are final and each builds its own
 * instance; setupToolbar calls createToolbar, so that is the bar it uses.
 */
package com.aldavia.boba.app.toolbar.dialog

import androidx.fragment.app.FragmentActivity
import app.titlebar.PlainTitleBar
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle

//公共：TextTitleBar+iStyle
abstract class TextTitleBarWithIStyleDialogFragment() : TextTitleBarDialogFragment() {

    final override fun createTextToolbar(activity: FragmentActivity): ToolbarTitle {
        return PlainTitleBar(activity)
    }

    final override fun createToolbar(activity: FragmentActivity): TitleBar2 {
        return PlainTitleBar(activity)
    }
}
