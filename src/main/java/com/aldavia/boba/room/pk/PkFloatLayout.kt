/*
 * Makes a FrameLayout draggable while leaving taps to its children. onInterceptTouchEvent records
 * the gesture start and takes over only once the finger passes the touch slop; onTouchEvent then
 * shifts the view by each raw delta, clamped so part of it stays on screen. lastX and lastY carry
 * the previous finger position between the two methods.
 */
package com.aldavia.boba.room.pk

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

open class PkFloatLayout : FrameLayout {

    /**
     * lastX and lastY advance each drag step; downRawX and downRawY stay fixed at the gesture
     * start for the slop test.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var downRawX = 0f
    private var downRawY = 0f

    fun setAddToWindowManager(addToWindowManager: Boolean) {
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 判断拖拽或移动的距离，如果移动距离过小加到直接点击事件
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                lastX = event.rawX
                lastY = event.rawY
                // Not intercepting on down lets a child receive the press, so taps still reach its
                // listener.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                // Measured from the down point, so slow drags accumulate until one axis exceeds
                // the slop.
                val dx = abs(event.rawX - downRawX)
                val dy = abs(event.rawY - downRawY)
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                //如果移动的在最低长度就调用我们自己的ontouchs,否则调用本iew的点击事件
                return dx > slop || dy > slop
            }

            MotionEvent.ACTION_UP -> {
            }
        }
        return false
    }

    /**
     * 拖拽自适应移动
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                var dx = (event.rawX - lastX).toInt()
                var dy = (event.rawY - lastY).toInt()
                /**
                 * x左右轴 y上下轴 -x向左侧移动 -y向上方移动
                 * x方向至少保留1/3宽度在屏幕内，y方向至少保留一半高度(不足30dp时按30dp，且不超过自身高度)
                 */
                val left = -width * 2 / 3
                // Width 300 on a 1080-pixel screen gives left -200 and right 980, keeping a third
                // visible.
                val right = context.resources.displayMetrics.widthPixels - width / 3
                //上下边界需要保留在屏幕内的高度
                val top = -height + if (height / 2 < (30 * context.resources.displayMetrics.density + 0.5f).toInt()) {
                    // Kept height is half the view, raised to 30dp but capped at full height: at
                    // 30dp = 90px, height 120 keeps 90, so top = -30.
                    if (height > (30 * context.resources.displayMetrics.density + 0.5f).toInt()) {
                        (30 * context.resources.displayMetrics.density + 0.5f).toInt()
                    } else {
                        height
                    }
                } else {
                    height / 2
                }
                val bottom = context.resources.displayMetrics.heightPixels - if (height / 2 < (30 * context.resources.displayMetrics.density + 0.5f).toInt()) {
                    if (height > (30 * context.resources.displayMetrics.density + 0.5f).toInt()) {
                        (30 * context.resources.displayMetrics.density + 0.5f).toInt()
                    } else {
                        height
                    }
                } else {
                    height / 2
                }
                //获取控件在屏幕上的位置
                val location = IntArray(2)
                getLocationOnScreen(location)
                // A bound trims a step only when the view is already past it and moving outward:
                // at x 1000, right 980, dx +20 becomes -20.
                if (location[0] > right && dx > 0) {
                    dx = right - location[0]
                }
                if (location[0] < left && dx < 0) {
                    dx = left - location[0]
                }
                if (location[1] > bottom && dy > 0) {
                    dy = bottom - location[1]
                }
                if (location[1] < top && dy < 0) {
                    dy = top - location[1]
                }
                x += dx
                y += dy
                // Updated after moving so the next delta is relative to this step.
                lastX = event.rawX
                lastY = event.rawY
                invalidate()
            }
        }
        return true
    }

}
