/*
 * Fragment base whose bar is a MainTitleBar built by createToolbar. initTitleBar sets a
 * UiActionHandler with code 5 as the navigation listener before bindTitleBar runs.
 */
package com.aldavia.boba.app.toolbar.fragment

import androidx.fragment.app.FragmentActivity
import app.room2.UiActionHandler
import app.titlebar.MainTitleBar
import app.titlebar.TitleBar2

abstract class DoubleStateTitleBarFragment : BaseToolbarFragment<MainTitleBar>() {

    final override fun initTitleBar() {
        (getToolbar() as MainTitleBar).setNavigationClickListener(UiActionHandler(this@DoubleStateTitleBarFragment, 5))
        super.initTitleBar()
    }

    final override fun createToolbar(activity: FragmentActivity): TitleBar2 {
        return MainTitleBar(activity)
    }
}
