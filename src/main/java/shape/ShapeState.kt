/*
 * Holds the settings that GradientShapeDrawable reads on every draw. The opaque flag, which
 * getOpacity reads, only changes in rebuild(), so rebuild() must be called after any edit.
 */
package shape

import android.graphics.Color

/** What a GradientShapeDrawable draws; rebuild() recomputes whether it covers its bounds opaquely. */
class ShapeState {
    var shapeType = 0
    var width = -1
    var height = -1
    var cornerRadii: FloatArray? = null
    var isSolid = false
    var solidColor = 0
    var gradientColors: IntArray? = null
    var gradientType = 0
    var gradientRadius = 0.5f
    var centerX = 0.5f
    var centerY = 0.5f
    var centerRelative = false
    var sideCount = 8
    var strokeWidth = -1
    var strokeColor = 0
    var strokeDashWidth = 0f
    var strokeDashGap = 0f
    var innerRadiusRatio = 3f
    /**
     * A negative innerRadius or thickness makes the drawable use the width divided by the matching
     * ratio instead.
     */
    var innerRadius = -1
    var thicknessRatio = 9f
    var thickness = -1
    var shadowSize = 0
    var shadowColor = 0
    var shadowOffsetX = 0
    var shadowOffsetY = 0
    var opaque = false

    fun rebuild() {
        val colors = gradientColors
        // The shape is opaque only as a rectangle without positive corner radii or a shadow, with
        // either no stroke or a stroke of alpha 255, and with every fill colour at alpha 255. For
        // example, a solid colour of alpha 128 makes it translucent.
        opaque = shapeType == 0 && cornerRadii.let { it == null || it.all { r -> r <= 0f } } && shadowSize <= 0 &&
            (strokeWidth <= 0 || Color.alpha(strokeColor) == 255) &&
            if (colors != null && !isSolid) colors.all { Color.alpha(it) == 255 } else Color.alpha(solidColor) == 255
    }
}
