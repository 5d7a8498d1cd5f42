/*
 * Each draw works out the drawing rect from the bounds, then rebuilds the shader and the path only
 * when their dirty flags ask, because both depend on that rect. A bounds change marks both dirty,
 * while a new gradient orientation marks only the shader. Editing the ShapeState marks nothing, so
 * a caller that changes it must set the flags. The drawable's own alpha and colour filter act on
 * the paints and scale each colour's alpha rather than replacing it.
 */
package shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import kotlin.math.min

/**
 * Draws its ShapeState: shape type 0 a (rounded) rectangle, 1 an oval, 2 a line, 3 a ring; a solid or gradient fill
 * (gradient type 0 linear along the orientation, 1 radial, 2 sweep), a stroke, and a shadow.
 * pathDirty / gradientDirty ask for the outline / the shader to be built again on the next draw.
 */
class GradientShapeDrawable(val state: ShapeState) : Drawable() {
    var gradientDirty = true
    var pathDirty = true
    var cachedPath: Path? = null
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var strokePaint: Paint? = null
    private var orientation = GradientDrawable.Orientation.LEFT_RIGHT
    /**
     * The drawable-level alpha, 0..255, is multiplied into each paint's alpha at draw time.
     */
    private var alpha = 255
    private val rect = RectF()

    /** 1..8 in the order TR_BL, RIGHT_LEFT, BR_TL, BOTTOM_TOP, BL_TR, LEFT_RIGHT, TL_BR, TOP_BOTTOM. */
    fun setGradientOrientation(value: Int) {
        // value % 8 maps 8 back to index 0; a value of 0 also gives TOP_BOTTOM.
        orientation = GradientDrawable.Orientation.values()[value % 8]
        gradientDirty = true
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        pathDirty = true
        gradientDirty = true
    }

    override fun draw(canvas: Canvas) {
        val st = state
        rect.set(bounds)
        // The shadow spreads outward, so the shape is inset by shadowSize on every side to keep
        // the blur inside the bounds.
        if (st.shadowSize > 0) rect.inset(st.shadowSize.toFloat(), st.shadowSize.toFloat())
        val stroke = strokePaint?.takeIf { st.strokeWidth > 0 }
        val half = if (stroke != null) st.strokeWidth / 2f else 0f
        // A stroke is centred on the path, so insetting by half its width keeps it inside; for
        // example, width 4 insets 2 per side.
        rect.inset(half, half)
        // The shader is built only after the insets because its coordinates come from rect.
        if (gradientDirty) {
            fillPaint.shader = buildShader()
            gradientDirty = false
        }
        if (pathDirty || cachedPath == null) {
            cachedPath = buildPath()
            pathDirty = false
        }
        val path = cachedPath!!
        // With a shader, the paint alpha is just the drawable alpha. A solid fill also scales by
        // its colour's own alpha: colour alpha 128 with drawable alpha 128 gives 128*128/255 = 64.
        fillPaint.alpha = if (fillPaint.shader == null) (android.graphics.Color.alpha(st.solidColor) * alpha / 255) else alpha
        if (st.shadowSize > 0) {
            fillPaint.setShadowLayer(st.shadowSize.toFloat(), st.shadowOffsetX.toFloat(), st.shadowOffsetY.toFloat(), st.shadowColor)
        } else {
            fillPaint.clearShadowLayer()
        }
        // A line has no area, so it is only stroked.
        if (st.shapeType != 2) canvas.drawPath(path, fillPaint)
        if (stroke != null) {
            stroke.alpha = android.graphics.Color.alpha(st.strokeColor) * alpha / 255
            canvas.drawPath(path, stroke)
        }
    }

    private fun buildShader(): Shader? {
        val st = state
        val colors = st.gradientColors
        // Fewer than two colours cannot form a gradient, so the fill colour is set here and the
        // null return clears any earlier shader.
        if (st.isSolid || colors == null || colors.size < 2) {
            fillPaint.color = st.solidColor
            return null
        }
        val r = rect
        return when (st.gradientType) {
            1 -> {
                // A relative radius is a fraction of the shorter side: 0.5 on a 200×100 rect gives
                // 50. RadialGradient needs a positive radius, which is why the radius is clamped.
                val radius = if (st.centerRelative) st.gradientRadius * min(r.width(), r.height()) else st.gradientRadius
                RadialGradient(r.left + r.width() * st.centerX, r.top + r.height() * st.centerY, radius.coerceAtLeast(0.001f),
                    colors, null, Shader.TileMode.CLAMP)
            }
            2 -> SweepGradient(r.left + r.width() * st.centerX, r.top + r.height() * st.centerY, colors, null)
            else -> {
                // Each orientation picks a start point and an end point on rect; LEFT_RIGHT falls
                // to the default, running left to right along the top edge.
                val (x0, y0, x1, y1) = when (orientation) {
                    GradientDrawable.Orientation.TOP_BOTTOM -> listOf(r.left, r.top, r.left, r.bottom)
                    GradientDrawable.Orientation.TR_BL -> listOf(r.right, r.top, r.left, r.bottom)
                    GradientDrawable.Orientation.RIGHT_LEFT -> listOf(r.right, r.top, r.left, r.top)
                    GradientDrawable.Orientation.BR_TL -> listOf(r.right, r.bottom, r.left, r.top)
                    GradientDrawable.Orientation.BOTTOM_TOP -> listOf(r.left, r.bottom, r.left, r.top)
                    GradientDrawable.Orientation.BL_TR -> listOf(r.left, r.bottom, r.right, r.top)
                    GradientDrawable.Orientation.TL_BR -> listOf(r.left, r.top, r.right, r.bottom)
                    else -> listOf(r.left, r.top, r.right, r.top)
                }
                LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP)
            }
        }
    }

    private fun buildPath(): Path {
        val st = state
        val r = rect
        val path = Path()
        when (st.shapeType) {
            1 -> path.addOval(r, Path.Direction.CW)
            2 -> {
                path.moveTo(r.left, r.centerY())
                path.lineTo(r.right, r.centerY())
            }
            3 -> {
                // With the defaults, width 90 gives thickness 90/9 = 10 and inner radius 90/3 =
                // 30, so the circles have radii 40 and 30.
                val thickness = if (st.thickness >= 0) st.thickness.toFloat() else r.width() / st.thicknessRatio
                val inner = if (st.innerRadius >= 0) st.innerRadius.toFloat() else r.width() / st.innerRadiusRatio
                path.addCircle(r.centerX(), r.centerY(), inner + thickness, Path.Direction.CW)
                // The inner circle runs the opposite way, so under the path's default winding fill
                // it cuts a hole.
                path.addCircle(r.centerX(), r.centerY(), inner, Path.Direction.CCW)
            }
            else -> {
                val radii = st.cornerRadii
                if (radii != null) path.addRoundRect(r, radii, Path.Direction.CW) else path.addRect(r, Path.Direction.CW)
            }
        }
        return path
    }

    /**
     * A value of -1 from the state means the drawable has no intrinsic size.
     */
    override fun getIntrinsicWidth(): Int = state.width

    override fun getIntrinsicHeight(): Int = state.height

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint?.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reports opaque only when the state says it covers its bounds and the drawable alpha is full.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = if (state.opaque && alpha == 255) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
}
