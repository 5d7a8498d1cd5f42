/*
 * A FrameLayout that stacks up to four ImageSwitchers (left, center, right and focus) at its
 * center, all using the same in and out animations. addSwitcher gives a switcher an image factory
 * and attaches it. onMeasure then resizes each known switcher from the measured space, pushes left
 * and right apart with margins, and enlarges focus.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import com.aldavia.boba.R

class DrawNumberSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val numberImage = ImageView(context)

    val leftSwitcher = ImageSwitcher(context)
    val centerSwitcher = ImageSwitcher(context)
    val rightSwitcher = ImageSwitcher(context)
    val focusSwitcher = ImageSwitcher(context)

    /**
     * Builds a new ImageView on every access, so each call the factory makes gets its own view.
     */
    private val numberImageView: ImageView
        get() {
            val imageView = ImageView(context)
            imageView.layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            return imageView
        }

    fun addSwitcher(switcher: ImageSwitcher) {
        // Clears old child views before setFactory adds the views the switcher will alternate
        // between.
        switcher.removeAllViews()
        switcher.setFactory { numberImageView }
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        // The switcher must not already have a parent, because addView rejects a child that has
        // one.
        addView(switcher, layoutParams)
    }

    init {
        leftSwitcher.setOutAnimation(context, R.anim.draw_number_out)
        leftSwitcher.setInAnimation(context, R.anim.draw_number_in)
        centerSwitcher.setOutAnimation(context, R.anim.draw_number_out)
        centerSwitcher.setInAnimation(context, R.anim.draw_number_in)
        rightSwitcher.setOutAnimation(context, R.anim.draw_number_out)
        rightSwitcher.setInAnimation(context, R.anim.draw_number_in)

        focusSwitcher.setOutAnimation(context, R.anim.draw_number_out)
        focusSwitcher.setInAnimation(context, R.anim.draw_number_in)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var leftRightWidth = 0f
        var leftRightHeight = 0f

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Scale the digit size so a 265 x 202 layout fits the measured space.
            if ((leftRightWidth == 0f || leftRightHeight == 0f)
                && MeasureSpec.getSize(widthMeasureSpec) != 0 && MeasureSpec.getSize(
                    heightMeasureSpec
                ) != 0
            ) {
                val parentHeight =
                    MeasureSpec.getSize(heightMeasureSpec).toFloat()
                val parentWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()

                val targetRatio = parentHeight / 202
                val maxWidthRatio = parentWidth / 265

                // The smaller ratio wins. Example: width 530, height 202 gives ratios 1 and 2, so
                // the size is 38 x 48. Width 265, height 404 gives ratios 2 and 1, and again the
                // size is 38 x 48.
                if (targetRatio > maxWidthRatio) {
                    leftRightWidth = 38 * maxWidthRatio
                    leftRightHeight = 48 * maxWidthRatio
                } else {
                    leftRightWidth = 38 * targetRatio
                    leftRightHeight = 48 * targetRatio
                }
            }

            if (child == leftSwitcher) {
                val params = leftSwitcher.layoutParams as LayoutParams
                params.width = leftRightWidth.toInt()
                params.height = leftRightHeight.toInt()
                params.gravity = Gravity.CENTER
                // The right margin shifts the left digit off center, for example 38 * 1.13 =
                // 42.94, truncated to 42 px.
                params.setMargins(0, 0, (leftRightWidth * 1.13).toInt(), 0)
                leftSwitcher.layoutParams = params
            }

            if (child == centerSwitcher) {
                val params = centerSwitcher.layoutParams as LayoutParams
                params.width = leftRightWidth.toInt()
                params.height = leftRightHeight.toInt()
                params.gravity = Gravity.CENTER
                centerSwitcher.layoutParams = params
            }

            if (child == rightSwitcher) {
                val params = rightSwitcher.layoutParams as LayoutParams
                params.width = leftRightWidth.toInt()
                params.height = leftRightHeight.toInt()
                params.gravity = Gravity.CENTER
                // Mirrors the left digit's margin so the right digit sits the same distance on the
                // other side.
                params.setMargins((leftRightWidth * 1.13).toInt(), 0, 0, 0)
                rightSwitcher.layoutParams = params
            }

            if (child == focusSwitcher) {
                val params = focusSwitcher.layoutParams as LayoutParams
                // Example: a 38 x 48 digit makes the focus switcher 52 x 66, from 52.82 and 66.72
                // truncated.
                params.width = (leftRightWidth * 1.39).toInt()
                params.height = (leftRightHeight * 1.39).toInt()
                params.gravity = Gravity.CENTER
                focusSwitcher.layoutParams = params
            }

            // Measures each child with its updated parameters. The frame keeps the size that
            // super.onMeasure already set.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
    }
}
