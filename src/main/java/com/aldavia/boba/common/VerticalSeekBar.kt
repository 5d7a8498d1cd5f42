/*
 * A SeekBar laid out and drawn vertically, with max at the top. Measuring and size changes swap
 * width and height, and drawing rotates the canvas, so the horizontal track runs along the view's
 * height. Touches are turned into progress from the Y coordinate.
 */
package com.aldavia.boba.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

/**
 * 自定义垂直 SeekBar
 */
@SuppressLint("AppCompatCustomView")
class VerticalSeekBar : SeekBar {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    override fun onDraw(canvas: Canvas) {
        // Rotating by -90 turns the track upward. Shifting by -height then moves it back into the
        // visible area.
        canvas.rotate(-90f)
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with the specs swapped, as if horizontal, then swaps the result back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    /**
     * Example: with max 100 and height 400, a touch at y 100 gives 100 - 25 = 75. Returns true for
     * every action while enabled, so the bar keeps the gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        // 处理触摸事件
        when (event!!.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // 获取触摸位置的 Y 坐标
                val touchY = event.y
                // 计算新的进度值
                val progress = max - (touchY * max / height).toInt()
                setProgress(progress)
                // Calls the superclass size handling again with swapped dimensions so it
                // recomputes its layout for the new progress.
                super.onSizeChanged(height, width, 0, 0)
            }
        }
        return true
    }
}
