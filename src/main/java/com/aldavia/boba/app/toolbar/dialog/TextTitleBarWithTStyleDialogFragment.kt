/*
 * Fixes the dialog's bar to a TextActionTitleBar. Both factories are final and build separate
 * instances; setupToolbar calls createToolbar, so that is the bar shown.
 */
package com.aldavia.boba.app.toolbar.dialog

import androidx.fragment.app.FragmentActivity
import app.titlebar.TextActionTitleBar
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle

//公共：TextTitleBar+TStyle
abstract class TextTitleBarWithTStyleDialogFragment : TextTitleBarDialogFragment() {
    final override fun createTextToolbar(activity: FragmentActivity): ToolbarTitle {
        return TextActionTitleBar(activity)
    }

    final override fun createToolbar(activity: FragmentActivity): TitleBar2 {
        return TextActionTitleBar(activity)
    }
}
