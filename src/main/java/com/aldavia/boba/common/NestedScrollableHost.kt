package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

/**
 * Wraps one scrollable child inside a ViewPager2 so that drags along the pager's orientation reach
 * the child while it can still scroll that way.
 */
class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    constructor(context: Context) : super(context) {
        this.touchSlop = ViewConfiguration.get(context)
            .scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.touchSlop = ViewConfiguration.get(context)
            .scaledTouchSlop
    }

    /**
     * Only the first child is consulted. With no child, nothing counts as scrollable.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        // Walks up the view hierarchy to the nearest ViewPager2
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                val parent: ViewParent? = v.parent
                v = (if (parent is View) parent else null)
            }
            return v as? ViewPager2
        }

    // Check whether the view can scroll against the delta along the given orientation
    private fun View?.canChildScroll(orientation: Int, delta: Float): Boolean {
        // Scroll direction is the opposite sign of the finger delta: a positive delta asks whether
        // the child can scroll toward -1. Orientation 0 and 1 match ViewPager2's horizontal and
        // vertical values.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> this?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> this?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun canScrollInOrientation(delta: Float, orientation: Int): Boolean =
        child.canChildScroll(orientation, delta)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Only handle the gesture if the child can scroll along the ViewPager2's orientation
        parentViewPager?.let { parentViewPager ->
            val orientation = parentViewPager.orientation
            // If the child cannot scroll either way, nothing is disallowed and the pager handles
            // the gesture as usual.
            val childCanScroll =
                canScrollInOrientation(-1f, orientation) ||
                        canScrollInOrientation(1f, orientation)

            if (childCanScroll) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Disallow parents from intercepting touch events until ACTION_UP, either by
                        // ourselves or by our child
                        lastTouchX = e.x
                        // Later moves are measured from this down point, not from the previous
                        // move.
                        lastTouchY = e.y
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Once we know the touch direction, stop the parent from intercepting it only if
                        // there is scrolling layout inside

                        // scroll direction based on the drag direction
                        val dx = e.x - lastTouchX
                        val dy = e.y - lastTouchY
                        val scaleDirection = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) dx
                        else dy

                        // scan direction
                        val touchSlop = touchSlop.toFloat()
                        // The component along the pager is halved, which biases the choice toward
                        // perpendicular. In a horizontal pager, dx 20 and dy 12 give scanX 10 and
                        // scanY 12, so the drag counts as perpendicular.
                        val scanDirectionX = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) 0.5f else 1f
                        val scanDirectionY = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) 1f else 0.5f
                        val scanX = Math.abs(dx * scanDirectionX)
                        val scanY = Math.abs(dy * scanDirectionY)

                        // While both scaled distances stay within touch slop, nothing changes, and
                        // the disallow set on ACTION_DOWN stays in force.
                        when {
                            (scanX > touchSlop) || (scanY > touchSlop) -> when {
                                (orientation == ViewPager2.ORIENTATION_HORIZONTAL) == (scanY > scanX) -> {
                                    // Gesture is perpendicular, allow all parents to intercept
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                                else -> {
                                    // Gesture is parallel, query child if movement in that direction is
                                    // possible
                                    if (child.canChildScroll(orientation, scaleDirection)) {
                                        // Child can scroll, disallow all parents to intercept
                                        parent.requestDisallowInterceptTouchEvent(true)
                                    } else {
                                        // Child cannot scroll, allow all parents to intercept
                                        parent.requestDisallowInterceptTouchEvent(false)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // This view never intercepts by itself. It only steers its parents through
        // requestDisallowInterceptTouchEvent.
        return super.onInterceptTouchEvent(e)

    }
}
