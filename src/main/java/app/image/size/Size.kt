package app.image.size

import coil.size.Dimension

data class Size(
    val width: Dimension,
    val height: Dimension,
) {
    companion object {
        /**
         * Both dimensions are Dimension.Undefined, not a zero pixel size.
         */
        val ZERO = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
