/*
 * A ScrollView that reports each vertical scroll position to an optional listener as a ratio of
 * 200 px.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import app.ui.ScrollViewListener

class CompatibilityScrollView : ScrollView {

    var scrollViewListener: ScrollViewListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The ratio is not clamped: t = 100 gives 0.5 and t = 400 gives 2.0. Horizontal movement is
     * ignored.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Scroll offset relative to the first 200 px
        scrollViewListener?.onHeightChanged((t.toFloat() / 200))
    }
}
