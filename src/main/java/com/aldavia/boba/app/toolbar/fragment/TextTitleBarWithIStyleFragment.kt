/*
 * Fixes the fragment's bar to PlainTitleBar. Both factories are final and each builds its own
 * instance; setupToolbar uses createToolbar's.
 */
package com.aldavia.boba.app.toolbar.fragment

import androidx.fragment.app.FragmentActivity
import app.titlebar.PlainTitleBar
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle

abstract class TextTitleBarWithIStyleFragment : TextTitleBarFragment() {
    final override fun createToolbar(activity: FragmentActivity): TitleBar2 {
        return PlainTitleBar(activity)
    }

    final override fun createTextToolbar(activity: FragmentActivity): ToolbarTitle {
        return PlainTitleBar(activity)
    }
}
