package com.aldavia.boba.room.template.videoPlayerView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui.TouchGestureListener

/**
 * Overlay on the room video player that turns touches into gestures: a vertical drag on the left
 * or right half reports its travel (positive upward) to leftCallback or rightCallback, and a tap
 * reports its x position to tapCallback. The gesture rules live in TouchGestureListener mode 1.
 */
class VideoGesturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Set while a vertical drag is in progress; cleared when the finger lifts or the drag is cancelled. */
    var mIsScrolling: Boolean = false

    var leftCallback: ((Float) -> Unit)? = null
    var rightCallback: ((Float) -> Unit)? = null
    var tapCallback: ((Float) -> Unit)? = null

    private val gestureDetector = GestureDetector(context, TouchGestureListener(1, this))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            mIsScrolling = false
        }
        // The view takes the whole gesture so the detector sees the move and up events too.
        return handled || true
    }
}
