package com.aldavia.boba.common.viewutil.emoji.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.aldavia.boba.R

/**
 * A row of dots, one per emoji page; the dot of the shown page is highlighted. Dot size and gap
 * come from the indicator_width, indicator_height and marginSize attributes.
 */
class EmojiIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val dotWidth: Int
    private val dotHeight: Int
    private val margin: Int

    init {
        orientation = HORIZONTAL
        val density = resources.displayMetrics.density
        val array = context.obtainStyledAttributes(attrs, R.styleable.EmojiIndicatorView)
        dotWidth = array.getDimensionPixelSize(R.styleable.EmojiIndicatorView_indicator_width, (6 * density).toInt())
        dotHeight = array.getDimensionPixelSize(R.styleable.EmojiIndicatorView_indicator_height, (6 * density).toInt())
        margin = array.getDimensionPixelSize(R.styleable.EmojiIndicatorView_marginSize, (4 * density).toInt())
        array.recycle()
    }

    /** Shows count dots, the first highlighted. */
    fun initIndicator(count: Int) {
        removeAllViews()
        for (i in 0 until count) {
            val dot = View(context)
            val params = LayoutParams(dotWidth, dotHeight)
            params.leftMargin = margin
            params.rightMargin = margin
            dot.background = dotDrawable(i == 0)
            addView(dot, params)
        }
    }

    fun setIndicatorCount(count: Int) = initIndicator(count)

    /** Moves the highlight from page from to page to. */
    fun changeIndicator(from: Int, to: Int) {
        getChildAt(from)?.background = dotDrawable(false)
        getChildAt(to)?.background = dotDrawable(true)
    }

    private fun dotDrawable(selected: Boolean): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(if (selected) Color.WHITE else Color.parseColor("#66FFFFFF"))
    }
}
