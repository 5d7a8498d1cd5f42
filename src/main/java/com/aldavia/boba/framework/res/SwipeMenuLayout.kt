package com.aldavia.boba.framework.res

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row that can show a swipe menu (styleable SwipeMenuLayout: ios, leftSwipe, swipeEnable). The
 * callers only switch swiping on and off, which this keeps.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var swipeEnable = true

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
    }

    fun isSwipeEnable(): Boolean = swipeEnable
}
