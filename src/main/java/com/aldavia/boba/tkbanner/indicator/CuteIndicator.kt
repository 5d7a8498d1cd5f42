/*
 * Draws a row of rounded-rectangle page indicators in which the selected one is selectedWidth wide
 * and color-blended toward selectedColor. While swiping, the next indicator widens and recolors as
 * the offset rises. setUp only stores the page count and requests layout, so this view must also
 * be added to the pager as its page change listener to receive positions. Scrolling past the last
 * page draws a wrap-around case in which the first indicator grows while the last one narrows.
 * Colors, sizes and the animation flag come from CuteIndicator styled attributes.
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
import colors.ColorBlender
import com.aldavia.boba.R
import app.chat2.ViewStyleUtils

class CuteIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr),
    ViewPager.OnPageChangeListener {
    private var pageCount = 0
    private var currentPosition = 0
    /**
     * Fraction of the swipe from currentPosition toward the next page, in the range 0 to 1.
     */
    private var positionOffset = 0f
    @ColorInt
    var normalColor = Color.GRAY
    @ColorInt
    var selectedColor = Color.WHITE
    var showAnimation = true
    private val paint = Paint()

    // dimens
    private val indicatorWidth: Float
    /**
     * Height is also the bar thickness, and half of it is the corner radius, so the ends are fully
     * rounded.
     */
    private val indicatorHeight: Float
    /**
     * Width of the active indicator; the row reserves exactly one slot of this width.
     */
    private val selectedWidth: Float
    private val margin: Float

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CuteIndicator)
        normalColor = ta.getColor(R.styleable.CuteIndicator_IndicatorColor, Color.GRAY)
        selectedColor = ta.getColor(R.styleable.CuteIndicator_IndicatorSelectedColor, Color.WHITE)
        indicatorWidth = ta.getDimension(R.styleable.CuteIndicator_IndicatorWidth, dpToPx(5f))
        indicatorHeight = ta.getDimension(R.styleable.CuteIndicator_IndicatorHeight, dpToPx(5f))
        selectedWidth = ta.getDimension(R.styleable.CuteIndicator_IndicatorSelectedWidth, dpToPx(20f))
        margin = ta.getDimension(R.styleable.CuteIndicator_IndicatorMargin, dpToPx(5f))
        showAnimation = ta.getBoolean(R.styleable.CuteIndicator_IndicatorShowAnimation, true)
        ta.recycle()

        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = normalColor
    }

    /**
     * Converts dp to pixels with the display density; for example, 5dp at density 2 is 10px.
     */
    fun dpToPx(dp: Float) = (dp * resources.displayMetrics.density)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until setUp supplies a positive count.
        if (pageCount <= 0)
            return

        var startX = 0f
        var endX = 0f
        val top = 0f
        val bottom = indicatorHeight
        val radius = indicatorHeight / 2
        // A positive offset on the last page means a swipe toward page 0. The loop walks left to
        // right, chaining each start to the previous end plus margin.
        if (currentPosition == pageCount - 1 && positionOffset > 0) {//circular slide
            for (i in 0 until pageCount) {
                when {
                    i == 0 -> {
                        startX = 0f
                        // First indicator widens from indicatorWidth toward selectedWidth; e.g.
                        // width 5, selected 20, offset 0.5 gives 0 to 12.5.
                        endX = indicatorWidth + positionOffset * (selectedWidth - indicatorWidth)
                        paint.color = ColorBlender.blend(normalColor, positionOffset, selectedColor)

                    }
                    // Middle indicators keep normal width, shifted right by however much the first
                    // one has grown.
                    i < currentPosition -> {
                        startX = endX + margin
                        endX = startX + indicatorWidth
                        paint.color = normalColor

                    }
                    i == currentPosition -> {
                        startX = endX + margin
                        // Last indicator's right edge stays at the row end, so it narrows as the
                        // left neighbours push it; with 3 pages, margin 5 and offset 0.5 it spans
                        // 27.5 to 40.
                        endX = i * (indicatorWidth + margin) + selectedWidth
                        paint.color = ColorBlender.blend(normalColor, 1 - positionOffset, selectedColor)
                    }
                }
                canvas.drawRoundRect(RectF(startX, top, endX, bottom), radius, radius, paint)
            }
        } else {
            for (i in 0 until pageCount) {
                when {
                    // Indicators before the current one sit at plain slots of indicatorWidth +
                    // margin.
                    i < currentPosition -> {
                        startX = i * (indicatorWidth + margin)
                        endX = startX + indicatorWidth
                        paint.color = normalColor
                    }
                    i == currentPosition -> {
                        startX = i * (indicatorWidth + margin)
                        // The end comes from ViewStyleUtils.scaleOffset using the offset and the
                        // extra width selectedWidth - indicatorWidth. The blend weight is 1 -
                        // positionOffset, the reverse of the next indicator's.
                        endX = ViewStyleUtils.scaleOffset(1f, positionOffset, selectedWidth - indicatorWidth, startX + indicatorWidth)
                        paint.color = ColorBlender.blend(normalColor, 1 - positionOffset, selectedColor)
                    }
                    i == currentPosition + 1 -> {
                        // Right edge fixed at its selected-size end while the start moves left as
                        // the offset grows; width 5, margin 5, selected 20, i = 1, offset 0.5
                        // gives 17.5 to 30.
                        startX = (i - 1) * (indicatorWidth + margin) + indicatorWidth + margin +
                                (selectedWidth - indicatorWidth) * (1 - positionOffset)
                        endX = (i * (indicatorWidth + margin) + selectedWidth)
                        paint.color = ColorBlender.blend(normalColor, positionOffset, selectedColor)
                    }
                    i > currentPosition + 1 -> {
                        // Indicators past the next one are shifted by one selectedWidth slot, so
                        // the last one always ends at the measured width.
                        startX = selectedWidth + margin + (i - 1) * (indicatorWidth + margin)
                        endX = startX + indicatorWidth
                        paint.color = normalColor
                    }
                }
                canvas.drawRoundRect(RectF(startX, top, endX, bottom), radius, radius, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (pageCount > 0)
            // Width is one selected slot plus n - 1 normal slots and margins; 3 pages with 5, 20
            // and 5 give 40. Fractions are truncated.
            setMeasuredDimension((selectedWidth + margin * (pageCount - 1) + indicatorWidth * (pageCount - 1)).toInt(), indicatorHeight.toInt())
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With animation on, scroll frames drive drawing; otherwise only selection updates
        // position and resets the offset.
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

    /**
     * Pages are counted here rather than read from an adapter; requestLayout makes onMeasure
     * resize to the new count.
     */
    fun setUp(count: Int) {
        pageCount = count
        requestLayout()
    }
}
