/*
 * Clips a RelativeLayout's children, and by default its own background, to a rectangle with equal
 * rounded corners that tracks the view's size. On API 28 and later the canvas is clipped to the
 * path directly. On older versions drawing goes into an offscreen layer, and the path is then
 * drawn with a DST_IN paint, which keeps only the pixels inside it. The radius comes from the
 * rlRadius attribute and can be changed with setRadius.
 */
package com.aldavia.boba.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.content.Context
import com.aldavia.boba.R

/**
 * 圆角 RelativeLayout。
 */
class RoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set to (0, 0, w, h) in onSizeChanged and empty until the first size change.
     */
    private val bounds = RectF()
    private val clipPath = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipBackground: Boolean
    /**
     * Used as both the x and y radius of all four corners; 0 gives square corners.
     */
    private var radius: Float = 0f

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout)

        radius = typedArray.getDimension(
            R.styleable.RoundRelativeLayout_rlRadius, 0f
        )
        // When false, only the children are clipped, through dispatchDraw.
        clipBackground = typedArray.getBoolean(
            R.styleable.RoundRelativeLayout_rlClipBackground, true
        )

        typedArray.recycle()

        // DST_IN keeps the layer's pixels only where the path is drawn, erasing everything outside
        // the rounded corners.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        // postInvalidate lets this be called from any thread.
        postInvalidate()
    }

    private fun buildClipPath(): Path {
        // Reuses one Path instead of allocating on every frame.
        clipPath.reset()
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        return clipPath
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.save()
            canvas.clipPath(buildClipPath())
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            // The layer is bounded by bounds, and restore composites the masked result back onto
            // the canvas.
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            canvas.drawPath(buildClipPath(), paint)
            canvas.restore()
        }
    }

    /**
     * View.draw paints the background and then calls dispatchDraw, so with clipBackground set the
     * children pass through the same clip a second time.
     */
    override fun draw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (clipBackground) {
                canvas.save()
                canvas.clipPath(buildClipPath())
                super.draw(canvas)
                canvas.restore()
            } else {
                super.draw(canvas)
            }
        } else {
            if (clipBackground) {
                canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
                super.draw(canvas)
                canvas.drawPath(buildClipPath(), paint)
                canvas.restore()
            } else {
                super.draw(canvas)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 300×200 view with radius 20 gets the rect (0, 0, 300, 200) with 20-pixel
        // corners.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }
}
