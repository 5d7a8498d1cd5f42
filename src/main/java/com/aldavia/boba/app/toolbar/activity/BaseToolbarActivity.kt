/*
 * Builds an activity's title bar. setupToolbar gets a TitleBar2 from the subclass's createToolbar,
 * initializes it and makes this activity its item listener. It then adds the bar and its divider
 * to contentContainer, pads the bar's top by the status-bar height, stores the bar and finally
 * calls initToolbar.
 */
package com.aldavia.boba.app.toolbar.activity

import android.view.View
import android.view.ViewGroup
import com.aldavia.boba.app.BaseActivity
import app.menu.ItemActionListener
import app.menu.MenuItem2
import app.titlebar.TitleBar2

abstract class BaseToolbarActivity<T : TitleBar2> : BaseActivity(), ItemActionListener {

    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {}
    private var toolbar: TitleBar2? = null

    final override fun setupToolbar() {
        //创建toolbar
        val toolbar = createToolbar()
        //初始化
        toolbar.initViews()
        toolbar.listener = this
        //添加toolbar和分割线
        val realContainer = contentContainer
        val rv = toolbar.toolBar
        realContainer?.let {
            val params  = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.marginEnd
            it.addView(rv, params)
        }
        // add分割线
        realContainer?.addView(toolbar.getDivider())
        this.toolbar = toolbar
        // 为toolbar的根视图增加顶部padding
        toolbar.toolBar.setPadding(
            /* left = */ 0,
            /* top = */ toolbar.getStatusBarHeight(),
            /* right = */ 0,
            /* bottom = */ 0
        )
        initToolbar()
    }

    abstract fun initToolbar()

    abstract fun createToolbar(): TitleBar2

    open fun getToolbar(): TitleBar2 {
        // Until setupToolbar has run, this returns a new bar on every call, one that is neither
        // attached nor stored.
        return toolbar ?: createToolbar()
    }
}
