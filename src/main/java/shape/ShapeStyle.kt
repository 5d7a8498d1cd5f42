/*
 * Describes a shape with one fill colour and one stroke colour per view state. Subclasses can
 * extend it because the class is open. createDrawable passes this style, together with the fill
 * and stroke colour to use, to ViewStyleUtils.createShape and returns the GradientShapeDrawable it
 * makes.
 */
package shape

import app.chat2.ViewStyleUtils

/** The shape settings of a view: shape, size, corners, gradient, stroke, ring and shadow, and the fill/stroke colour of each state. */
open class ShapeStyle {
    var shapeType = 0
    var shapeWidth = -1
    var shapeHeight = -1
    /**
     * The corners are kept separately, going clockwise from the top left.
     */
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomRightRadius = 0f
    var bottomLeftRadius = 0f

    var solidColor = 0
    var solidPressedColor = 0
    var solidCheckedColor = 0
    var solidDisabledColor = 0
    var solidFocusedColor = 0
    var solidSelectedColor = 0
    var strokeColor = 0
    var strokePressedColor = 0
    var strokeCheckedColor = 0
    var strokeDisabledColor = 0
    var strokeFocusedColor = 0
    var strokeSelectedColor = 0
    var strokeWidth = 0
    var dashWidth = 0f
    var dashGap = 0f

    var isGradient = false
    var startColor = 0
    var centerColor = 0
    var endColor = 0
    var angle = 0
    var gradientType = 0
    var gradientRadius = 0.5f
    var centerX = 0.5f
    var centerY = 0.5f
    var isCenterRelative = false

    var innerRadiusRatio = 3f
    var innerRadius = -1
    var thicknessRatio = 9f
    var thickness = -1

    var shadowSize = 0
    var shadowColor = 0
    var shadowOffsetX = 0
    var shadowOffsetY = 0

    /**
     * Uses the same test the drawable applies before drawing a shadow: the size must be positive.
     */
    fun hasShadow(): Boolean = shadowSize > 0

    fun createDrawable(solidColor: Int, strokeColor: Int): GradientShapeDrawable =
        ViewStyleUtils.createShape(this, solidColor, strokeColor)
}
