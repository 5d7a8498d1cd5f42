/*
 * Draws a row of circular page dots for a ViewPager. While the user swipes, the selected dot
 * stretches into a pill toward the next page. setupWithViewPager registers the view as the pager's
 * page change listener and reads the page count. After that, onMeasure sizes the view to fit
 * exactly that many dots and onDraw paints them. The scroll callbacks store the position and
 * offset and then redraw, and showAnimation chooses whether every scroll frame or only the final
 * page selection updates that state.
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

class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr),
    ViewPager.OnPageChangeListener {
    private var pageCount = 0
    private var currentPosition = 0
    /**
     * Fraction of the way from currentPosition toward the next page, 0 when settled; any nonzero
     * value makes onDraw draw a stretched pill instead of a circle.
     */
    private var positionOffset = 0f
    @ColorInt
    var normalColor = Color.GRAY
    @ColorInt
    var selectedColor = Color.WHITE
    var showAnimation = true
    private val paint = Paint()

    // dimens
    private var sliderWidth = 0f
    /**
     * Space between dots; every dot starts sliderWidth + sliderGap after the previous one.
     */
    private var sliderGap = 0f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator)
        normalColor = ta.getColor(R.styleable.CircleIndicator_ci_IndicatorColor, Color.GRAY)
        selectedColor = ta.getColor(R.styleable.CircleIndicator_ci_IndicatorSelectedColor, Color.WHITE)
        // Width and gap default to 5dp converted through the display density, e.g. 15px at density
        // 3.
        sliderWidth = ta.getDimension(R.styleable.CircleIndicator_ci_IndicatorWidth, 5 * resources.displayMetrics.density)
        sliderGap = ta.getDimension(R.styleable.CircleIndicator_ci_IndicatorMargin, 5 * resources.displayMetrics.density)
        showAnimation = ta.getBoolean(R.styleable.CircleIndicator_ci_IndicatorShowAnimation, true)
        ta.recycle()

        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = normalColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no pages, including before setupWithViewPager has run, nothing is drawn.
        if (pageCount <= 0)
            return
        // Draw normal indicators.
        var restoreCount = canvas.save()
        for (i in 0 until pageCount) {
            // Dot i starts i pitches from the left; circles sit at y = sliderWidth / 2, so the
            // view height equals one dot diameter.
            val indicatorStart = i * (sliderWidth + sliderGap)
            val indicatorCenter = indicatorStart + (sliderWidth - 0) / 2
            paint.color = normalColor
            canvas.drawCircle(indicatorCenter, sliderWidth / 2, sliderWidth / 2, paint)
        }
        canvas.restoreToCount(restoreCount)

        // Draw the selected indicator, stretched towards the next page while scrolling.
        restoreCount = canvas.save()
        paint.color = selectedColor
        var startX = currentPosition * (sliderWidth + sliderGap)
        var endX = startX + sliderWidth
        if (positionOffset == 0f)
            canvas.drawCircle((endX - startX) / 2 + startX, sliderWidth / 2, sliderWidth / 2, paint)
        else {
            val nextStartX = (currentPosition + 1) * (sliderWidth + sliderGap)
            val nextEndX = nextStartX + sliderWidth
            // With width 10, gap 5, position 1: at offset 0.25 the pill spans 15 to 32.5, at 0.5
            // it spans 15 to 40, and at 0.75 it spans 22.5 to 40, so the right edge leads and the
            // left edge follows.
            if (positionOffset <= 0.5f)
                endX = (nextEndX - endX) * 2 * positionOffset + endX
            else {
                startX += (nextStartX - startX) * 2 * (positionOffset - 0.5f)
                endX = nextEndX
            }
            canvas.drawRoundRect(RectF(startX, 0f, endX, sliderWidth), sliderWidth / 2, sliderWidth / 2, paint)
        }
        canvas.restoreToCount(restoreCount)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (pageCount > 0)
            // Width is n - 1 pitches plus one dot, rounded by adding 0.5 before truncating; 3 dots
            // of width 10 with gap 5 give 40. With no pages the size from super is kept.
            setMeasuredDimension(((pageCount - 1) * (sliderGap + sliderWidth) + sliderWidth + 0.5f).toInt(), (sliderWidth + 0.5f).toInt())
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With animation on, scroll frames drive the indicator and onPageSelected does nothing;
        // with it off, only selection moves it and the offset is reset to 0 so a circle is drawn.
        if (showAnimation) {
            currentPosition = position
            this.positionOffset = positionOffset
            invalidate()
        }
    }

    override fun onPageSelected(position: Int) {
        if (!showAnimation) {
            currentPosition = position
            positionOffset = 0f
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    fun setSliderGap(sliderGap: Float) {
        this.sliderGap = sliderGap
    }

    fun setSliderWidth(normalSliderWidth: Float) {
        sliderWidth = normalSliderWidth
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        // Removing first keeps repeated setup calls from registering this view twice on the same
        // pager.
        viewPager.removeOnPageChangeListener(this)
        viewPager.addOnPageChangeListener(this)
        // A pager without an adapter gives 0 pages, so the view draws nothing.
        pageCount = viewPager.adapter?.count ?: 0
        requestLayout()
        invalidate()
    }
}
