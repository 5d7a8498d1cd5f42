/*
 * Measures the range with the host paint and draws it in place, swapping in a gradient shader only
 * for that one drawText call.
 */
package shape

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/** Draws its text with a linear gradient of colors: across it (orientation 0) or top to bottom (1). */
class GradientTextSpan : ReplacementSpan() {
    var colors: IntArray? = null
    var positions: FloatArray? = null
    var orientation = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Copying the paint's font metrics keeps the line height the same as for plain text.
        if (fm != null) paint.getFontMetricsInt(fm)
        return if (text == null) 0 else paint.measureText(text, start, end).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text == null) return
        val colors = colors
        val shader = paint.shader
        // A LinearGradient needs two or more colours; with fewer, the text is drawn with the paint
        // unchanged.
        if (colors != null && colors.size >= 2) {
            paint.shader = if (orientation == 1) {
                LinearGradient(x, top.toFloat(), x, bottom.toFloat(), colors, positions, Shader.TileMode.CLAMP)
            } else {
                // The gradient runs from x to the measured end of the text, so the whole colour
                // range falls inside the span.
                LinearGradient(x, 0f, x + paint.measureText(text, start, end), 0f, colors, positions, Shader.TileMode.CLAMP)
            }
        }
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The paint is shared with the rest of the text, so its previous shader is put back.
        paint.shader = shader
    }
}
