package utils

object MathUtils {
    /** The value fraction of the way from a to b. */
    @JvmStatic
    fun lerp(a: Float, b: Float, fraction: Float): Float = a + fraction * (b - a)
}
