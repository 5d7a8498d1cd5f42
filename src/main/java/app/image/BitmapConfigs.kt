package app.image

import android.support.v4.media.session.f_2
import app.image.size.PixelDimension

object BitmapConfigs {
    /** A pixel dimension's size; an undefined one is the extreme that leaves the other side in charge (scale 0 fills, others fit). */
    fun toPx(dimension: f_2, scale: Int): Int =
        if (dimension is PixelDimension) dimension.px else if (scale == 0) Int.MIN_VALUE else Int.MAX_VALUE
}
