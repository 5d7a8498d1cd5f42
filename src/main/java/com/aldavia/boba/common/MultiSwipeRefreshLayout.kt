/*
 * A SwipeRefreshLayout that lets pull-to-refresh start whenever any registered, visible child is
 * at its top. Children are registered by id through setSwipeableChildren, and canChildScrollUp
 * checks them. Touch interception gives up on mostly horizontal moves so horizontally scrolling
 * children keep them.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

open class MultiSwipeRefreshLayout : SwipeRefreshLayout {

    private var mTouchDownY: Float = 0.toFloat()
    private var mTouchDownX: Float = 0.toFloat()

    private var mSwipeableChildrenIds: Array<View?>? = null

    constructor(context: Context) : super(context) {
        // The refresh spinner rests 36dp down from the top, not scaled.
        val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics).toInt()
        setProgressViewOffset(false, 0, value)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics).toInt()
        setProgressViewOffset(false, 0, value)
    }

    override fun canChildScrollUp(): Boolean {
        // With no children registered the layout reports scrollable, so refresh cannot start.
        if (mSwipeableChildrenIds == null) {
            return true
        }

        for (childId in mSwipeableChildrenIds!!) {
            val canScrollVertically: Boolean
            // Null or hidden children are skipped; if none are shown the result is true.
            if (childId == null || !childId.isShown) {
                continue
            }
            if (childId is AbsListView) {
                // A list is at its top when it is empty or shows position 0 with the first child
                // at or below the top padding.
                canScrollVertically = childId.childCount > 0 && (childId.firstVisiblePosition > 0 || childId.getChildAt(0).top < childId.paddingTop)
            } else {
                canScrollVertically = childId.canScrollVertically(-1)
            }
            if (!canScrollVertically) {
                return false
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchDownY = ev.y
                mTouchDownX = ev.x
            }

            // Example: dx 30, dy 10 is mostly horizontal, so the move is not intercepted.
            MotionEvent.ACTION_MOVE -> if (abs(ev.y - mTouchDownY) < abs(ev.x - mTouchDownX)) {
                return false
            }
            else -> {
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Views are looked up once at call time, so call after the children exist; unknown ids store
     * null.
     */
    fun setSwipeableChildren(vararg ids: Int) {
        mSwipeableChildrenIds = arrayOfNulls(ids.size)
        for (i in ids.indices) {
            mSwipeableChildrenIds!![i] = findViewById(ids[i])
        }
    }

}
