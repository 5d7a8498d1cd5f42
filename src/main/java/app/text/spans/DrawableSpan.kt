package app.text.spans

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * ImageSpan that draws its drawable vertically centered between the line's top and bottom
 */
class DrawableSpan: ImageSpan {
    constructor(context: Context, bitmap: Bitmap) : super(context, bitmap)
    constructor(drawable: Drawable, verticalAlignment: Int) : super(drawable, verticalAlignment)

    /**
     * Offsets come from bounds.bottom alone, so the drawable's bounds must start at 0 for the
     * centering to hold. Any exception is swallowed, which leaves the span blank.
     */
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        try {
            val b = drawable
            canvas.save()
            // Center the drawable vertically between top and bottom
            var transY = top + (bottom - top - b.bounds.bottom) / 2
            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
            canvas.restore()
        } catch (e: Exception) {
//                ignored
        }
    }

    /**
     * Grows the line metrics to fit the drawable. With font height 40 and drawable height 24,
     * ascent becomes -(12 + 10) = -22 and descent 12 - 10 = 2. The width returned is bounds.right,
     * so bounds are taken to start at 0. On any exception, ImageSpan's own sizing is used.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        return try {
            val drawable = drawable
            val rect = drawable.bounds
            if (fontMetricsInt != null) {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.bottom - fmPaint.top
                val drHeight = rect.bottom - rect.top
                val centerY = drHeight / 2 - fontHeight / 4
                fontMetricsInt.ascent = -(drHeight / 2 + fontHeight / 4)
                fontMetricsInt.descent = centerY
                fontMetricsInt.top = fontMetricsInt.ascent
                fontMetricsInt.bottom = centerY
            }
            rect.right
        } catch (e: Exception) {
            super.getSize(paint, text, start, end, fontMetricsInt)
        }
    }
}
