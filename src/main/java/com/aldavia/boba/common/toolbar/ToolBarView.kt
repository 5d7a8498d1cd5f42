/*
 * Abstract title-bar container. A subclass supplies the TitleBar2 through createToolbar;
 * construction then adds its view at full width with a top inset, overlays a 1-pixel divider along
 * the bottom, and makes the navigation icon finish the host, so the context must be an Activity.
 * createToolbar runs from a property initializer during superclass construction, so it must not
 * rely on the subclass's own fields, which are not yet set.
 */
package com.aldavia.boba.common.toolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.titlebar.TitleBar2
import app.util.toast.applyTopInset

abstract class ToolBarView<T : TitleBar2> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val toolbar: T = createToolbar(context)

    @Suppress("UNCHECKED_CAST")
    fun getToolbar(): T = toolbar

    fun setNavIconOnClickListener(listener: ((android.view.View) -> Any?)?) {
        toolbar.setNavigationClickListener(listener)
    }

    fun setNavigationIcon(@DrawableRes resId: Int) {
        toolbar.setNavigationIcon(resId)
    }

    fun setToolbarBackgroundResource(@ColorRes resId: Int) {
        toolbar.setBackgroundColor(resId)
    }

    abstract fun createToolbar(context: Context): T

    /**
     * This runs after toolbar is assigned because Kotlin executes initializers in declaration
     * order.
     */
    init {
        toolbar.initViews()
        // Add TITLE BAR
        val lp = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        lp.marginEnd
        addView(toolbar.toolBar, lp)
        toolbar.toolBar.applyTopInset()

        // Add DIVIDER.
        val dp = FrameLayout.LayoutParams(MATCH_PARENT, 1)
        dp.gravity = Gravity.BOTTOM
        addView(toolbar.getDivider(), dp)

        // Set Listener.
        setNavIconOnClickListener { (context as Activity).finish() }
    }
}
