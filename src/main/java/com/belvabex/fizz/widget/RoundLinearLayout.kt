/*
 * A LinearLayout that reads a pixel radius from the RoundLayout styleable and, on each pass that
 * draws its children, turns on outline clipping with a RoundOutlineProvider before the children
 * are drawn.
 */
package com.belvabex.fizz.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

import app.badge.RoundOutlineProvider

import com.aldavia.boba.R

@SuppressLint("CustomViewStyleable")
class RoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var radius = 0
        set(value) {
            field = value
            // Setting the radius requests a redraw, so dispatchDraw runs again and installs the
            // outline provider again.
            invalidate()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        // The radius stays 0 when rl_radius is absent, and the dimension is converted to whole
        // pixels.
        radius = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_rl_radius, 0)
        typedArray.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        clipToOutline = true
        outlineProvider = RoundOutlineProvider(3, this)
        super.dispatchDraw(canvas)
    }
}
