/*
 * Replaces its children with a given list of views. Each view gets WRAP_CONTENT params, a gap set
 * by a right margin, and its own click handler.
 */
package com.aldavia.boba.common

import ranking.ClickDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * 线性排列子View的容器
 *
 */
class LinearViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * item 点击回调
     */
    var mItemClickListener: ((Int, View) -> Unit)? = null

    /**
     * 加载子View的集合
     */
    fun addItems(rightMargin: Int, viewList: ArrayList<View>) {
        // Old items are removed first, so each call replaces the children instead of adding to
        // them.
        removeAllViews()

        viewList.forEachIndexed { index, view ->
            view.setOnClickListener(ClickDispatcher(this, index, view, 2))
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (rightMargin != 0) {
                // The last item gets no margin: three views with rightMargin 8 get 8, 8 and 0.
                params.rightMargin = if (index == viewList.lastIndex) 0 else rightMargin
                addView(view, params)
            } else {
                addView(view, params)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
