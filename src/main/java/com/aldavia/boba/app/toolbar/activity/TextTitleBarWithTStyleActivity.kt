package com.aldavia.boba.app.toolbar.activity

import app.titlebar.TextActionTitleBar
import app.titlebar.TitleBar2

/**
 * Activity with a text title bar that has a text item at the end; item clicks arrive in
 * onItemAction. Subclasses fill the bar in setupTitleBar (or setupToolbar).
 */
abstract class TextTitleBarWithTStyleActivity : BaseToolbarActivity<TextActionTitleBar>() {

    override fun createToolbar(): TitleBar2 = TextActionTitleBar(this)

    override fun initToolbar() {
        val titleBar = getToolbar() as TextActionTitleBar
        titleBar.setNavigationClickListener { onBackPressed() }
        setupTitleBar(titleBar)
    }

    open fun setupTitleBar(titleBar: TextActionTitleBar) {
        setupToolbar(titleBar)
    }

    open fun setupToolbar(aToolbar: TextActionTitleBar) {}

    /** This activity's text title bar. */
    fun titleBar(): TextActionTitleBar = getToolbar() as TextActionTitleBar
}
