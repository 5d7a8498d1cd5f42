/*
 * Fragment base whose bar is a ToolbarTitle. createToolbar delegates to the overridable
 * createTextToolbar, and initTitleBar attaches a UiActionHandler with code 7 as the navigation
 * listener before calling bindTitleBar. Item actions are ignored by default.
 */
package com.aldavia.boba.app.toolbar.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.menu.MenuItem2
import app.room2.UiActionHandler
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle

//公共：TextTitleBar
abstract class TextTitleBarFragment : BaseToolbarFragment<ToolbarTitle>(){

    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {}

    final override fun initTitleBar() {
        (getToolbar() as ToolbarTitle).setNavigationClickListener(UiActionHandler(this@TextTitleBarFragment, 7))
        super.initTitleBar()
    }

    override fun createToolbar(activity: FragmentActivity): TitleBar2 {
        return createTextToolbar(activity)
    }

    open fun createTextToolbar(activity: FragmentActivity): ToolbarTitle {
        return ToolbarTitle(activity)
    }
}
