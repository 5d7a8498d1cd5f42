package com.aldavia.boba.app.toolbar.activity

import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle

/**
 * Activity with a text title bar whose back icon closes the screen. Subclasses fill the bar in
 * setupTitleBar (some screens name the same hook bindTitleBar, initTitleBar, setTitleBar or configureTitleBar).
 */
abstract class TextTitleBarActivity : BaseToolbarActivity<ToolbarTitle>() {

    override fun createToolbar(): TitleBar2 = ToolbarTitle(this)

    override fun initToolbar() {
        val titleBar = getTitleBar()
        titleBar.setNavigationClickListener { onBackPressed() }
        setupTitleBar(titleBar)
    }

    fun getTitleBar(): ToolbarTitle = getToolbar() as ToolbarTitle

    open fun setupTitleBar(titleBar: ToolbarTitle) {
        bindTitleBar(titleBar)
    }

    open fun bindTitleBar(titleBar: ToolbarTitle) {
        initTitleBar(titleBar)
    }

    open fun initTitleBar(titleBar: ToolbarTitle) {
        setTitleBar(titleBar)
    }

    open fun setTitleBar(titleBar: ToolbarTitle) {
        configureTitleBar(titleBar)
    }

    open fun configureTitleBar(titleBar: ToolbarTitle) {}
}
