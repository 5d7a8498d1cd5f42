package app.image

import coil.size.Dimension

object BitmapConfigs {
    /** A pixel dimension's size; an undefined one is the extreme that leaves the other side in charge (scale 0 fills, others fit). */
    fun toPx(dimension: Dimension, scale: Int): Int =
        if (dimension is Dimension.Pixels) dimension.px else if (scale == 0) Int.MIN_VALUE else Int.MAX_VALUE
}
