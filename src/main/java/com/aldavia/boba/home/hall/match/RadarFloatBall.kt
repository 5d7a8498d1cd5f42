/*
 * A round ball view that stacks a circular image under a decoration ring, both filling the ball,
 * and carries the placement state its parent uses to lay it out. MatchRandomImageView writes
 * radius, centerX, centerY and showing when it places the ball, and calls setInnerImage to load
 * its picture.
 */
package com.aldavia.boba.home.hall.match

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import app.util.recycler.loadShopImage

class RadarFloatBall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val innerImage: CircleImageView
    /**
     * Radius and centre are in the parent's pixels; the parent sizes the ball to twice the radius
     * and offsets it so its centre lands on centerX and centerY.
     */
    var radius = 0
    var centerX = 0
    var centerY = 0
    var showing = false
    /**
     * The last url given to setInnerImage; it stays set after the ball hides, and the parent skips
     * any url that a ball holds.
     */
    var url: String? = null

    init {
        innerImage = CircleImageView(context)
        val innerParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        // Added first so the ring, added next, is drawn over the image.
        addView(innerImage, innerParams)
        val outterImage = ImageView(context)
        outterImage.setImageResource(R.drawable.radar_float_decorate)
        addView(
            outterImage,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER
            )
        )
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Insets the image by 15% of the ball's size on each side. For example, 100 px gives 15
        // px margins, so the ring stays visible around the image.
        if (changed) {
            innerImage?.let {
                val innerParams = it.layoutParams as LayoutParams
                innerParams.setMargins(
                    ((right - left) * 0.15).toInt(),
                    ((bottom - top) * 0.15).toInt(),
                    ((right - left) * 0.15).toInt(),
                    ((bottom - top) * 0.15).toInt()
                )

                it.layoutParams = innerParams
            }
        }
    }

    fun setInnerImage(iconUrl: String) {
        // The url is stored before loadShopImage is called, so the parent counts it as held from
        // this point on.
        this.url = iconUrl
        innerImage?.loadShopImage(iconUrl)
    }

}
