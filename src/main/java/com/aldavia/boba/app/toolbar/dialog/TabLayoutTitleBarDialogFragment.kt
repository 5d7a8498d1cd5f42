/*
 * Dialog base whose bar is a TabTitleBar made by createToolbar. initTitleBar sets a
 * UiActionHandler for this fragment with code 2 as the navigation listener before the subclass's
 * bindTitleBar runs, and menu item actions are ignored.
 */
package com.aldavia.boba.app.toolbar.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.menu.MenuItem2
import app.room2.UiActionHandler
import app.titlebar.TabTitleBar
import app.titlebar.TitleBar2

//公共：tabTitleBar
abstract class TabLayoutTitleBarDialogFragment() : BaseToolbarDialogFragment<TabTitleBar>() {

    final override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {}

    final override fun initTitleBar() {
        (getToolbar() as TabTitleBar).setNavigationClickListener(UiActionHandler(this@TabLayoutTitleBarDialogFragment, 2))
        super.initTitleBar()
    }

    final override fun createToolbar(activity: FragmentActivity): TitleBar2 {
        return TabTitleBar(activity)
    }
}
