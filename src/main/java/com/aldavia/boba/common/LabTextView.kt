/*
 * Text view that draws a rounded rectangle border behind its text, stroked or filled, with a
 * two-colour linear gradient. Settings are read once in init from LabTextView XML attributes, and
 * the Paint is built once from them. onDraw rebuilds only the rectangle and the gradient each
 * time. The setters change fields and ask for a redraw.
 */
package com.aldavia.boba.common

import com.aldavia.boba.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 渐变描边文本
 *
 */
class LabTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * 边框尺寸
     */
    private var borderWidth = 0

    /**
     * 渐变开始颜色
     */
    var borderColorStart = 0

    /**
     * 渐变结束颜色
     */
    var borderColorEnd = 0

    /**
     * 边框渐变方向
     */
    private var borderOrientation = 0

    /**
     * 边框图形用实心还是空心,使用LabTextView_lab_border_solid，默认false
     */
    private var isSolid = false


    /**
     * 文字背景圆角
     */
    private var borderRadius = 0

    private val paint: Paint
    private val rect: RectF

    /**
     * Rounds to the nearest pixel: at density 2.75, 1 dp is 2.75 + 0.5 = 3.25, which truncates to
     * 3 px.
     */
    fun dpToPx(dp: Int) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    init {
        // Without attrs every setting keeps its default of 0 or false, so both colours are 0 and
        // the border is transparent.
        if (null != attrs) {
            context.obtainStyledAttributes(attrs, R.styleable.LabTextView, defStyleAttr, 0).apply {
                // The start colour defaults to the text colour and the end colour to the start, so
                // without an end attribute the border has one colour.
                borderColorStart = getColor(R.styleable.LabTextView_lab_border_color, getTextColors().defaultColor)
                borderColorEnd = getColor(R.styleable.LabTextView_lab_border_color_end, borderColorStart)
                borderWidth = getDimensionPixelOffset(R.styleable.LabTextView_lab_border_width, dpToPx(1))
                isSolid = getBoolean(R.styleable.LabTextView_lab_border_solid, false)
                borderOrientation = getInt(R.styleable.LabTextView_lab_border_orientation, 0)
                borderRadius = getDimensionPixelOffset(R.styleable.LabTextView_lab_border_radius, 0)
                recycle()
            }
        }


        gravity = Gravity.CENTER


        paint = Paint().apply {
            // The style is fixed here from isSolid; after this only setIsSolid changes it.
            style = if (isSolid) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
            isAntiAlias = true
            color = borderColorStart
            strokeWidth = borderWidth.toFloat()

        }

        rect = RectF()
    }

    /**
     * The rectangle is inset by half the stroke width so the stroke stays inside the view. Top and
     * bottom also respect padding, but left and right do not. The border is drawn before
     * super.onDraw so the text paints over it.
     */
    override fun onDraw(canvas: Canvas) {
        // 设置绘制区域
        rect.set(borderWidth / 2f, borderWidth / 2f + paddingTop, measuredWidth - borderWidth / 2f, measuredHeight - borderWidth / 2f - paddingBottom)

        // 创建Shader,默认按横向渐变算
        var x = rect.width()
        var y = 0f
        // Orientation 1 runs the gradient from top to bottom; any other value runs it from left to
        // right across the rectangle's width.
        if (borderOrientation == 1) {
            x = 0f
            y = rect.height()
        }
        val shader = LinearGradient(0f, 0f, x, y, borderColorStart, borderColorEnd, Shader.TileMode.CLAMP)
        paint.shader = shader

        // 绘制边框
        val cornerX = borderRadius.toFloat()
        val cornerY = borderRadius.toFloat()
        canvas.drawRoundRect(rect, cornerX, cornerY, paint)
        super.onDraw(canvas)
    }

    /**
     * 设置边框背景图形
     *
     * 这里设置的是矩形的背景圆角
     *
     * @param radius
     *
     */
    fun setBorder(radius: Int) {
        borderRadius = radius
        // postInvalidate asks for a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate()
    }

    /**
     * 设置边框颜色
     */
    fun setBorderColor(color: Int) {
        // Both ends get the same colour, which replaces any gradient with a solid border.
        // Assigning borderColorStart or borderColorEnd directly does not redraw by itself.
        borderColorStart = color
        borderColorEnd = color
        postInvalidate()
    }

    /**
     * 设置边框图形用实心还是空心
     */
    fun setIsSolid(isSolid: Boolean) {
        this.isSolid = isSolid
        // paint is built only once in init, so its style must be updated here as well as the flag.
        paint.style = if (isSolid) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        postInvalidate()
    }



}
