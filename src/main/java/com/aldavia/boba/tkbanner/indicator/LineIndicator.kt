/*
 * Draws a track in the normal color across the view's width, with a selected-color segment of
 * lineWidth sliding along it by page position plus scroll offset. setUp stores the page count and
 * requests layout, so the track is sized at one lineWidth per page. The view must also be
 * registered as the pager's page change listener, and every scroll frame repositions the segment.
 */
package com.aldavia.boba.tkbanner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager
import com.aldavia.boba.R

class LineIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr),
    ViewPager.OnPageChangeListener {
    private var pageCount = 0
    private var currentPosition = 0
    /**
     * Swipe fraction added to currentPosition to place the segment between pages.
     */
    private var positionOffset = 0f
    @ColorInt
    private var normalColor = Color.GRAY
    @ColorInt
    private var selectedColor = Color.WHITE
    private val paint = Paint()

    // dimens
    private val lineWidth: Float
    private val lineHeight: Float

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LineIndicator)
        normalColor = ta.getColor(R.styleable.LineIndicator_LineIndicator_Color, Color.GRAY)
        selectedColor = ta.getColor(R.styleable.LineIndicator_LineIndicator_SelectedColor, Color.WHITE)
        // Width and height default to 5dp in pixels; lineWidth is the length of each page's share
        // of the track.
        lineWidth = ta.getDimension(R.styleable.LineIndicator_LineIndicator_Width, 5 * resources.displayMetrics.density)
        lineHeight = ta.getDimension(R.styleable.LineIndicator_LineIndicator_Height, 5 * resources.displayMetrics.density)
        ta.recycle()

        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = normalColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No count from setUp means nothing is drawn.
        if (pageCount <= 0)
            return
        // The background track spans the actual view width, not pageCount * lineWidth, in case the
        // parent sized it differently.
        var rect = RectF(0f, 0f, width.toFloat(), lineHeight)
        paint.color = normalColor
        canvas.drawRect(rect, paint)
        paint.color = selectedColor
        // Shifting the canvas moves the segment; with lineWidth 20, position 1 and offset 0.5 it
        // starts at 30.
        canvas.translate((currentPosition + positionOffset) * lineWidth, 0f)
        rect = RectF(0f, 0f, lineWidth, lineHeight)
        canvas.drawRect(rect, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (pageCount > 0)
            // One lineWidth per page, truncated; 4 pages of 20px measure 80 by lineHeight.
            setMeasuredDimension((pageCount * lineWidth).toInt(), lineHeight.toInt())
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Runs on every scroll frame with no animation flag, so the segment always follows the
        // finger.
        currentPosition = position
        this.positionOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Stores the count and remeasures so the track length matches the new number of pages.
     */
    fun setUp(count: Int) {
        pageCount = count
        requestLayout()
    }
}
