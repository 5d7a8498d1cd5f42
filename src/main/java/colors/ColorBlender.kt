package colors

/** Colour blending for scroll-driven transitions. */
object ColorBlender {
    /** The ARGB colour a [fraction] (0..1) of the way from [from] to [to], channel by channel. */
    fun blend(from: Int, fraction: Float, to: Int): Int {
        fun channel(shift: Int): Int {
            val a = (from shr shift) and 0xFF
            val b = (to shr shift) and 0xFF
            return ((a + (b - a) * fraction).toInt() and 0xFF) shl shift
        }
        return channel(24) or channel(16) or channel(8) or channel(0)
    }
}
