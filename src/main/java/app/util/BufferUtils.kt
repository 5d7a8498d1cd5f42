package app.util

import kotlin.math.max
import kotlin.math.min

object BufferUtils {
    /** The factor that scales the source into the destination: scale 0 fills it (larger ratio), any other fits (smaller ratio). */
    fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Int): Double {
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        return if (scale == 0) max(widthPercent, heightPercent) else min(widthPercent, heightPercent)
    }
}
