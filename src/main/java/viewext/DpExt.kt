package viewext

import android.content.res.Resources

/**
 * dp in pixels of the device's display.
 */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
