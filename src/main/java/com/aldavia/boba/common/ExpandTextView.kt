/*
 * A text view that records, after each measure, whether its last line was ellipsized (or ellipsis
 * is forced) and reports that flag to a callback on every draw.
 */
package com.aldavia.boba.common

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    val collapsedLines = 2
    var expanded = false
    var ellipsized = false
    var collapseCallback: ((ellipsized: Boolean) -> Unit)? = null
    var forceEllipsis = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the last laid-out line is checked; forceEllipsis makes the flag true regardless of
        // the layout.
        ellipsized = forceEllipsis || layout.getEllipsisCount(layout.lineCount - 1) > 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This runs on every draw, so the callback can fire many times with the same value.
        collapseCallback?.invoke(ellipsized)
    }

}
