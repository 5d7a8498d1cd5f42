/*
 * Shows a treasure entrance icon with a count badge and an optional bottom countdown strip, built
 * in code as four stacked FrameLayout children. The view starts GONE, and fillViewData only
 * toggles the countdown and its background, so showing the entrance is up to the caller.
 */
package com.aldavia.boba.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.base.util.DensityUtil
import com.aldavia.boba.utils.TimeUtil

@SuppressLint("UseCompatLoadingForDrawables")
class TreasureEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The countdown label is added last, so it draws above the timeBgView strip.
     */
    private val countDownTv = TextView(context).apply {
        setTextSize(10f)
        setMaxLines(1)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#ffcd1602"))
    }

    private val timeBgView = ImageView(context).apply {
        setImageDrawable(context.getDrawable(R.drawable.treasure_time_bg))
    }

    /**
     * This is public so callers can set the badge text directly; a 14dp minimum width and
     * horizontal padding let longer text widen the badge.
     */
    val numberView = TextView(context).apply {
        setTextSize(10f)
        minimumWidth = DensityUtil.dp2px(14)
        height = DensityUtil.dp2px(14)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#FFFFFF"))
        setBackgroundResource(R.drawable.shape_ff544e_radius_7dp)
        setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0)
    }

    /**
     * Children are added in drawing order: the full-size icon, the badge at top-start, then the
     * time background and the countdown at the bottom, with the text raised 2dp.
     */
    init {
        addView(
            ImageView(context).apply {
                setImageDrawable(context.getDrawable(R.drawable.treasure_entrance_icon))
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
        )
        addView(numberView, LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(14)))
        addView(timeBgView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        })
        addView(countDownTv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            setMargins(0, 0, 0, DensityUtil.dp2px(2))
        })
        // fillViewData never changes this, so the view stays hidden until a caller sets it
        // visible.
        visibility = View.GONE
    }

    /**
     * time is in seconds and becomes milliseconds before formatting, so 90 becomes 90000. The text
     * is always updated, but for zero or negative time the label and its background are hidden.
     */
    fun fillViewData(time: Int) {
        val isTreasuring = time > 0
        countDownTv.text = TimeUtil.formatTime(time * 1000L)
        countDownTv.visibility = if (isTreasuring) View.VISIBLE else View.GONE
        timeBgView.visibility = if (isTreasuring) View.VISIBLE else View.GONE
    }
}
