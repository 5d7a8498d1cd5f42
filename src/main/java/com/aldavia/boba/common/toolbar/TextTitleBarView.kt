package com.aldavia.boba.common.toolbar

import android.content.Context
import android.util.AttributeSet
import app.titlebar.ToolbarTitle

/**
 * Layout view holding a text title bar (back icon finishes the activity by default).
 */
class TextTitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ToolBarView<ToolbarTitle>(context, attrs, defStyleAttr) {

    override fun createToolbar(context: Context): ToolbarTitle = ToolbarTitle(context)

    fun setTitle(title: CharSequence) {
        toolbar.setTitle(title)
    }
}
