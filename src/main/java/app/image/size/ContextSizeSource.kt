/*
 * Resolves a square size whose sides equal the display's longer side.
 */
package app.image.size

import android.content.Context

data class ContextSizeSource(
    val context: Context,
) : DimensionResolver {

    override suspend fun resolve(): Size {
        val displaySize = context.resources.displayMetrics
        // For example, a 1080 by 2400 display gives 2400, so the result is 2400 by 2400.
        val s = maxOf(displaySize.widthPixels, displaySize.heightPixels)
        val dimension = PixelDimension(s)
        return Size(dimension, dimension)
    }
}
