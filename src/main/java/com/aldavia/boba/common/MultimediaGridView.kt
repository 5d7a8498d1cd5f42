package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ranking.ClickDispatcher

/**
 * A moment's pictures: one picture takes two thirds of the width (at [mSingleItemAspectRatio],
 * width over height, a square until its bitmap has loaded), more are laid out
 * in rows of three square cells with a small gap. A tap on a picture reports its index and view to
 * [itemClickListener].
 */
class MultimediaGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    var itemClickListener: ((Int, View) -> Unit)? = null

    var mSingleItemAspectRatio: Float = 1f
        set(value) {
            field = value
            requestLayout()
        }

    private val gap = (4f * resources.displayMetrics.density + 0.5f).toInt()

    fun setOnItemClickListener(listener: (Int, View) -> Unit) {
        itemClickListener = listener
    }

    /** Shows [views] in place of the current pictures; each reports its own taps. */
    fun setAllView(views: List<View>) {
        removeAllViews()
        views.forEachIndexed { index, view ->
            view.setOnClickListener(ClickDispatcher(this, index, view, 3))
            addView(view)
        }
        requestLayout()
    }

    private fun cellSize(width: Int): Int =
        if (childCount == 1) width * 2 / 3 else (width - 2 * gap) / 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (childCount == 0) {
            setMeasuredDimension(width, 0)
            return
        }
        val cell = cellSize(width)
        if (childCount == 1) {
            val height = (cell / mSingleItemAspectRatio).toInt()
            getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            setMeasuredDimension(width, height)
            return
        }
        val cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) {
            getChildAt(i).measure(cellSpec, cellSpec)
        }
        val rows = (childCount + 2) / 3
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cell = cellSize(r - l)
        if (childCount == 1) {
            getChildAt(0).layout(0, 0, cell, b - t)
            return
        }
        for (i in 0 until childCount) {
            val left = (i % 3) * (cell + gap)
            val top = (i / 3) * (cell + gap)
            getChildAt(i).layout(left, top, left + cell, top + cell)
        }
    }
}
