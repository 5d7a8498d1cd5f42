/*
 * Fixes the search bar to ActionTitleBar. Both factories are final and build separate instances;
 * setupToolbar uses the one from createToolbar.
 */
package com.aldavia.boba.app.toolbar.fragment

import androidx.fragment.app.FragmentActivity
import app.titlebar.ActionTitleBar
import app.titlebar.SearchTitleBar
import app.titlebar.TitleBar2

abstract class SearchBarWithTStyleFragment : SearchBarFragment(){

    final override fun createToolbar(activity: FragmentActivity): TitleBar2 {
        return ActionTitleBar(activity)
    }

    final override fun createSearchToolbar(activity: FragmentActivity): SearchTitleBar {
        return ActionTitleBar(activity)
    }
}
