/*
 * Draws its drawable as a rounded rectangle by filling the view bounds with a BitmapShader, and
 * can force a square size. A BitmapDrawable is used directly, and a ColorDrawable is turned into a
 * solid bitmap of its bounds' size. Any other drawable, or none, falls back to normal ImageView
 * drawing. The shader is rebuilt only when the bitmap differs from the cached one, while its scale
 * matrix is reset on every draw.
 */
package com.aldavia.boba.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.aldavia.boba.R

class SquareableRoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bitmapShader: BitmapShader? = null
    private val rectF = RectF()
    private val matrix: Matrix = Matrix()
    private var cornerRadius = 0
    var square = true
    private var bitmap: Bitmap? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        // Defaults to 14dp rounded to pixels; at density 2 that is 28.5, which truncates to 28.
        // The rectRoundRadius attribute overrides it.
        cornerRadius = (14 * resources.displayMetrics.density + .5f).toInt()
        cornerRadius = attributes.getDimensionPixelOffset(R.styleable.RoundImageView_rectRoundRadius, cornerRadius)
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val bm = if (drawable != null) {
            val drawable = drawable
            when (drawable) {
                is BitmapDrawable -> {
                    drawable.bitmap
                }
                is ColorDrawable -> {
                    val old = drawable.bounds
                    val w = old.right - old.left
                    val h = old.bottom - old.top
                    val color = drawable.color
                    // A new bitmap is created for a ColorDrawable on every draw, so it never
                    // equals the cached bitmap and the shader is rebuilt each time.
                    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
                        Canvas(this).drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color))
                    }
                }
                else -> {
                    null
                }
            }
        } else {
            null
        }
        if (bm != null) {
            val size = Math.min(width, height)
            val w = width.toFloat()
            val h = height.toFloat()

            if (bitmapShader == null || bm != bitmap) {
                bitmap = bm
                bitmapShader = BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            if (bitmapShader != null) {
                // Stretches the bitmap to fill the view exactly, without keeping its aspect ratio.
                // For example, a 200x100 bitmap in a 100x100 view scales by 0.5 horizontally and 1
                // vertically.
                matrix.setScale(w / bm.width, h / bm.height)
                bitmapShader!!.setLocalMatrix(matrix)
            }
            paint.shader = bitmapShader
            rectF.set(0f, 0f, w, h)
            canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        } else {

            super.onDraw(canvas)
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The square size follows the measured width, and the parent's height constraint is
        // ignored.
        if (square) {
            val size = measuredWidth
            setMeasuredDimension(size, size)
        } else {
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

}
