package app.image.size

import android.support.v4.media.session.f_2

data class Size(
    val width: f_2,
    val height: f_2,
) {
    companion object {
        /**
         * Both dimensions are UndefinedDimension.UNDEFINED, not a zero pixel size.
         */
        val ZERO = Size(UndefinedDimension.UNDEFINED, UndefinedDimension.UNDEFINED)
    }
}
