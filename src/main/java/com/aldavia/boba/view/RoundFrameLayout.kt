/*
 * Frame layout that clips itself and its children to an outline from RoundOutlineProvider, with
 * radius read in pixels from rl_radius, which defaults to 0.
 */
package com.aldavia.boba.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import app.badge.RoundOutlineProvider
import com.aldavia.boba.R

@SuppressLint("CustomViewStyleable")
class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var radius = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        val typed = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        radius = typed.getDimensionPixelSize(R.styleable.RoundLayout_rl_radius, 0)
        typed.recycle()
    }

    /**
     * Clipping and the provider are set on every pass before the children draw, and the radius
     * setter's invalidate triggers another pass.
     */
    override fun dispatchDraw(canvas: Canvas) {
        clipToOutline = true
        outlineProvider = RoundOutlineProvider(1, this)
        super.dispatchDraw(canvas)
    }
}
