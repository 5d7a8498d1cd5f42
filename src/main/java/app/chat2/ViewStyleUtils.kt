/*
 * Gathers stateless helpers for building drawables and text colours from ShapeStyle and TextStyle,
 * plus small string, number, logging, Intent and ViewModel helpers. createStateDrawable turns a
 * ShapeStyle into either one drawable or a StateListDrawable of per-state variants. createShape
 * configures a single GradientShapeDrawable by starting from fixed ShapeState defaults and
 * overriding them from the style, one group at a time, marking path or gradient dirty after each.
 * createTextColorList and the gradient-text helpers do the same job for text. Several
 * StringBuilder helpers append into the caller's builder, so that builder keeps the appended
 * content after the call.
 */
package app.chat2

import log.LogUtil
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.math.BigDecimal
import app.util.toast.CommonUtils
import io.agora.base.internal.Logging
import shape.GradientShapeDrawable
import shape.GradientTextSpan
import shape.ShapeState
import shape.ShapeStyle
import shape.TextStyle

object ViewStyleUtils {
    fun concatStrings(a: String, b: String): String = StringBuilder(a).append(b).toString()
    /**
     * Maps codes 1 through 9 to side names in the listed order; any other value, including 0,
     * throws NullPointerException rather than returning a default.
     */
    fun sideName(side: Int): String = when (side) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
    /**
     * Returns null when the style has no gradient and both the solid and stroke colours are 0, so
     * the caller gets no drawable at all. Otherwise the normal-state drawable is built first and
     * later reused as the fallback entry.
     */
    fun createStateDrawable(style: ShapeStyle): Drawable? {
        val hasGradient = style.isGradient
        val solidColor = style.solidColor
        val strokeColor = style.strokeColor
        var result: Drawable? = null
        if (hasGradient || solidColor != 0 || strokeColor != 0) {
            val normal = style.createDrawable(solidColor, strokeColor)
            if (hasGradient) {
                val solid = style.centerColor
                // When the centre colour equals the solid colour, the centre stop is dropped,
                // leaving two stops (start, end); otherwise there are three (start, centre, end).
                // For example, solid and centre both 0xFFFFFFFF yield [start, end].
                if (solid == solidColor) {
                    val state = normal.state
                    state.isSolid = false
                    state.gradientColors = intArrayOf(style.startColor, style.endColor)
                    state.rebuild()
                } else {
                    val state = normal.state
                    state.isSolid = false
                    state.gradientColors = intArrayOf(style.startColor, solid, style.endColor)
                    state.rebuild()
                }
                normal.gradientDirty = true
                normal.invalidateSelf()
            }
            // If every pressed, checked, disabled, focused and selected colour pair matches the
            // normal pair, a state list would add nothing, so the single normal drawable is
            // returned.
            if (solidColor == style.solidPressedColor && strokeColor == style.strokePressedColor && solidColor == style.solidCheckedColor && strokeColor == style.strokeCheckedColor && solidColor == style.solidDisabledColor && strokeColor == style.strokeDisabledColor && solidColor == style.solidFocusedColor && strokeColor == style.strokeFocusedColor && solidColor == style.solidSelectedColor && strokeColor == style.strokeSelectedColor) {
                result = normal
            } else {
                // Only states whose solid or stroke colour differs from normal get an entry. For
                // example, if only the pressed solid colour differs, the list holds the pressed
                // entry followed by the default.
                val picker = StateListDrawable()
                if (solidColor != style.solidPressedColor || strokeColor != style.strokePressedColor) {
                    picker.addState(intArrayOf(android.R.attr.state_pressed), style.createDrawable(style.solidPressedColor, style.strokePressedColor))
                }
                if (solidColor != style.solidCheckedColor || strokeColor != style.strokeCheckedColor) {
                    picker.addState(intArrayOf(android.R.attr.state_checked), style.createDrawable(style.solidCheckedColor, style.strokeCheckedColor))
                }
                if (solidColor != style.solidDisabledColor || strokeColor != style.strokeDisabledColor) {
                    // The negated attribute matches views that are not enabled.
                    picker.addState(intArrayOf(-android.R.attr.state_enabled), style.createDrawable(style.solidDisabledColor, style.strokeDisabledColor))
                }
                if (solidColor != style.solidFocusedColor || strokeColor != style.strokeFocusedColor) {
                    picker.addState(intArrayOf(android.R.attr.state_focused), style.createDrawable(style.solidFocusedColor, style.strokeFocusedColor))
                }
                if (solidColor != style.solidSelectedColor || strokeColor != style.strokeSelectedColor) {
                    picker.addState(intArrayOf(android.R.attr.state_selected), style.createDrawable(style.solidSelectedColor, style.strokeSelectedColor))
                }
                // StateListDrawable picks the first entry whose state set matches, and an empty
                // set matches every state, so the default must come last. Added earlier, it would
                // hide every entry after it. Because order decides, a view that is both pressed
                // and selected gets the pressed variant.
                picker.addState(IntArray(0), normal)
                result = picker
            }
        }
        return result
    }
    /**
     * ColorStateList also takes the first matching spec, so priority runs pressed, checked,
     * disabled, focused, selected, with the empty spec last as the normal colour. For example, a
     * pressed and selected view shows textPressedColor. All six entries are present even when
     * their colours equal normal.
     */
    fun createTextColorList(style: TextStyle): ColorStateList {
        val empty = IntArray(0)
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_selected),
                empty
            ),
            intArrayOf(
                style.textPressedColor,
                style.textCheckedColor,
                style.textDisabledColor,
                style.textFocusedColor,
                style.textSelectedColor,
                style.normalTextColor
            )
        )
    }

    /**
     * True only when the normal text colour differs from both gradient end colours; matching
     * either one gives false.
     */
    fun isTextDistinct(style: TextStyle): Boolean {
        return style.normalTextColor != style.textStartColor && style.normalTextColor != style.textEndColor
    }

    /**
     * Applies the same test to the fill: true only when solidColor equals neither startColor nor
     * endColor.
     */
    fun isSolidDistinct(style: ShapeStyle): Boolean {
        return style.solidColor != style.startColor && style.solidColor != style.endColor
    }

    /**
     * BigDecimal addition is exact, so 0.1, 0.2 and 0.3 sum to 0.6 with no rounding.
     */
    fun addThree(first: BigDecimal, second: BigDecimal, third: BigDecimal): BigDecimal = first.add(second).add(third)

    /**
     * Resolves id to text through the given Resources before showing it as a common toast; an
     * unknown id makes getString throw Resources.NotFoundException.
     */
    fun toastResource(source: Resources, id: Int, token: String) = CommonUtils.showCommonToast(source.getString(id))

    /**
     * Splits 1 to 4 into two pairs: 1 and 2 give true, 3 and 4 give false, and any other index
     * throws NullPointerException.
     */
    fun isFirstPair(index: Int) = when (index) {
        1, 2 -> true
        3, 4 -> false
        else -> throw NullPointerException()
    }

    /**
     * 1 and 3 give true, 2 and 4 give false, and indexes outside 1 to 4 throw
     * NullPointerException.
     */
    fun isOddIndex(index: Int) = when (index) {
        1, 3 -> true
        2, 4 -> false
        else -> throw NullPointerException()
    }

    fun plusStrings(a: String, b: String) = a + b

    fun plusThreeStrings(a: String, b: String, c: String) = a + b + c

    /**
     * Concatenates the two strings and logs the result as a warning under tag.
     */
    fun logWarning(a: String, b: String, tag: String) = LogUtil.w(tag, StringBuilder(a).append(b).toString())

    /**
     * Advances the caller's iterator by one element, then returns a new ClassCastException with no
     * message; the exception is returned, not thrown.
     */
    fun newClassCastException(iterator: Iterator<Any>): ClassCastException {
        iterator.next()
        return ClassCastException()
    }

    /**
     * Appends the exception message to the caller's builder, which keeps it, then logs the whole
     * content as an error; a null message appends the text "null".
     */
    fun logExceptionMessage(e: Exception, sb: StringBuilder, tag: String) = Logging.e(tag, sb.append(e.message).toString())

    /**
     * Starts from a fresh ShapeState with fixed defaults: shape and gradient type 0, width, height
     * and stroke width -1, centre and gradient radius 0.5, solid off and no gradient colours. The
     * style's values are then applied. Solid and stroke colours come from the arguments rather
     * than the style, so one style can yield drawables for different colour pairs.
     */
    fun createShape(style: ShapeStyle, solidColor: Int, strokeColor: Int): GradientShapeDrawable {
        val state = ShapeState()
        state.shapeType = 0
        state.gradientType = 0
        state.strokeWidth = -1
        state.width = -1
        state.height = -1
        state.centerX = 0.5f
        state.centerY = 0.5f
        state.gradientRadius = 0.5f
        state.sideCount = 8
        state.isSolid = false
        state.gradientColors = null
        state.rebuild()
        val drawable = GradientShapeDrawable(state)
        val shape = style.shapeType
        // Clearing the cached path and setting pathDirty make the outline get recomputed for the
        // new shape type.
        drawable.cachedPath = null
        drawable.pathDirty = true
        drawable.state.shapeType = shape
        drawable.state.rebuild()
        drawable.invalidateSelf()
        val width = style.shapeWidth
        val height = style.shapeHeight
        drawable.state.width = width
        drawable.state.height = height
        drawable.pathDirty = true
        drawable.invalidateSelf()
        val topLeft = style.topLeftRadius
        val topRight = style.topRightRadius
        val bottomRight = style.bottomRightRadius
        val bottomLeft = style.bottomLeftRadius
        // Each corner gets an x and a y radius of the same value, in the order top-left,
        // top-right, bottom-right, bottom-left. For example, radii 4, 4, 0, 0 give
        // [4,4,4,4,0,0,0,0].
        drawable.state.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        drawable.pathDirty = true
        drawable.invalidateSelf()
        // The fill becomes a solid colour, and both the state and the fill paint receive it so
        // they agree.
        drawable.state.isSolid = true
        drawable.state.solidColor = solidColor
        drawable.state.gradientColors = null
        drawable.state.rebuild()
        drawable.fillPaint.color = solidColor
        drawable.invalidateSelf()
        val centerX = style.centerX
        val centerY = style.centerY
        drawable.state.centerX = centerX
        drawable.state.centerY = centerY
        drawable.gradientDirty = true
        drawable.invalidateSelf()
        val circular = style.isCenterRelative
        drawable.state.centerRelative = circular
        drawable.gradientDirty = true
        drawable.invalidateSelf()
        // Kotlin's % keeps the sign of the dividend, so 405 becomes 45 and maps to constant 5, but
        // -90 stays -90 and matches no branch, leaving the orientation unchanged. Angles that are
        // not multiples of 45, such as 30, also leave it unchanged.
        val orientation = style.angle % 360
        // Angles in steps of 45 degrees map to the drawable's orientation constants
        if (orientation % 45 == 0) {
            when (orientation) {
                0 -> drawable.setGradientOrientation(6)
                45 -> drawable.setGradientOrientation(5)
                90 -> drawable.setGradientOrientation(4)
                135 -> drawable.setGradientOrientation(3)
                180 -> drawable.setGradientOrientation(2)
                225 -> drawable.setGradientOrientation(1)
                270 -> drawable.setGradientOrientation(8)
                315 -> drawable.setGradientOrientation(7)
            }
        }
        val gradient = style.gradientType
        drawable.state.gradientType = gradient
        drawable.gradientDirty = true
        drawable.invalidateSelf()
        val gradientRadius = style.gradientRadius
        drawable.state.gradientRadius = gradientRadius
        drawable.gradientDirty = true
        drawable.invalidateSelf()
        // Stroke settings go both into the state and into a stroke paint. The paint is created on
        // first use with anti-aliasing and STROKE style, then reused on later calls.
        val stroke = style.strokeWidth
        val dashWidth = style.dashWidth
        val dashGap = style.dashGap
        drawable.state.strokeWidth = stroke
        drawable.state.strokeColor = strokeColor
        drawable.state.strokeDashWidth = dashWidth
        drawable.state.strokeDashGap = dashGap
        drawable.state.rebuild()
        var strokePaint = drawable.strokePaint
        if (strokePaint == null) {
            strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            strokePaint.style = Paint.Style.STROKE
            drawable.strokePaint = strokePaint
        }
        strokePaint.strokeWidth = stroke.toFloat()
        strokePaint.color = strokeColor
        // A dash effect is set only for a positive dashWidth. Width 6 with gap 3 draws 6 units on
        // and 3 off, while 0 gives a continuous line.
        strokePaint.pathEffect = if (dashWidth > 0.0f) DashPathEffect(floatArrayOf(dashWidth, dashGap), 0.0f) else null
        drawable.invalidateSelf()
        // Shape type 3 additionally uses inner radius and thickness
        if (style.shapeType == 3) {
            val innerRadiusRatio = style.innerRadiusRatio
            drawable.state.innerRadiusRatio = innerRadiusRatio
            drawable.gradientDirty = true
            drawable.invalidateSelf()
            val innerRadius = style.innerRadius
            drawable.state.innerRadius = innerRadius
            drawable.gradientDirty = true
            drawable.invalidateSelf()
            val thicknessRatio = style.thicknessRatio
            drawable.state.thicknessRatio = thicknessRatio
            drawable.gradientDirty = true
            drawable.invalidateSelf()
            val thickness = style.thickness
            drawable.state.thickness = thickness
            drawable.gradientDirty = true
            drawable.invalidateSelf()
        }
        // shadowSize is read before the check, but it is applied, along with colour and offsets,
        // only when hasShadow() returns true.
        val shadowSize = style.shadowSize
        if (style.hasShadow()) {
            drawable.state.shadowSize = shadowSize
            drawable.pathDirty = true
            drawable.invalidateSelf()
            val shadowColor = style.shadowColor
            drawable.state.shadowColor = shadowColor
            drawable.pathDirty = true
            drawable.invalidateSelf()
            val shadowOffsetX = style.shadowOffsetX
            drawable.state.shadowOffsetX = shadowOffsetX
            drawable.pathDirty = true
            drawable.invalidateSelf()
            val shadowOffsetY = style.shadowOffsetY
            drawable.state.shadowOffsetY = shadowOffsetY
            drawable.pathDirty = true
            drawable.invalidateSelf()
        }
        return drawable
    }

    /**
     * Builds an explicit Intent for target that carries one string extra under key.
     */
    fun createExtraIntent(context: Context, target: Class<*>, key: String, value: String): Intent {
        val intent = Intent(context, target)
        intent.putExtra(key, value)
        return intent
    }

    /**
     * The ViewModel is scoped to owner: ViewModelProvider returns the instance already held for
     * that owner and class, and creates one on the first request.
     */
    fun <T : ViewModel> getViewModel(fragmentActivity: FragmentActivity, key: String, owner: FragmentActivity, type: Class<T>) = ViewModelProvider(owner).get(type)

    fun appendFiveStrings(a: String, b: String, c: String, d: String, e: String): String = StringBuilder(a).append(b).append(c).append(d).append(e).toString()

    /**
     * Changes the caller's builder by appending value, then logs its full content at info level.
     */
    fun logAppendInt(sb: StringBuilder, value: Int, tag: String) {
        sb.append(value)
        Logging.i(tag, sb.toString())
    }

    /**
     * Shifts value by base, scales it, then adds offset; value 10, base 4, scale 2 and offset 1
     * give 13.
     */
    fun scaleOffset(value: Float, base: Float, scale: Float, offset: Float): Float = (value - base) * scale + offset

    /**
     * Multiplying before dividing means truncation happens once, at the end: 7, 3, 2, 1 gives 21 /
     * 2 = 10, plus 1 = 11. A zero divisor throws ArithmeticException, and a large product wraps
     * around Int.
     */
    fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int = value * multiplier / divisor + offset

    /**
     * The centre colour joins the stops, at position 0.5, only when it differs from
     * normalTextColor; otherwise start and end sit at 0 and 1. For example, normal red with centre
     * blue gives [start, blue, end] at [0, 0.5, 1], which style.buildGradient then applies.
     */
    fun createGradientText(style: TextStyle, text: CharSequence): SpannableStringBuilder {
        var stops: IntArray
        var positions: FloatArray
        val normal = style.normalTextColor
        val textCenterColor = style.textCenterColor
        if (normal != textCenterColor) {
            stops = intArrayOf(style.textStartColor, textCenterColor, style.textEndColor)
            positions = floatArrayOf(0.0f, 0.5f, 1.0f)
        } else {
            stops = intArrayOf(style.textStartColor, style.textEndColor)
            positions = floatArrayOf(0.0f, 1.0f)
        }
        return style.buildGradient(text, stops, positions)
    }
    /**
     * Passes the normal text colour to all three of the style's colour setters so they agree.
     */
    fun applyNormalTextColor(style: TextStyle) {
        style.applyBaseColor(style.normalTextColor)
        style.applyBlendColor(style.normalTextColor)
        style.applyFallbackColor(style.normalTextColor)
    }
    /**
     * Appends value and then tag to the caller's builder and returns its whole content, not only
     * the appended part.
     */
    fun appendIntAndString(sb: StringBuilder, value: Int, tag: String): String {
        sb.append(value)
        sb.append(tag)
        return sb.toString()
    }
    /**
     * Wraps text in a new builder and covers its entire length with one GradientTextSpan using the
     * style's orientation. SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either end is not
     * covered.
     */
    fun applyGradientSpan(style: TextStyle, text: CharSequence, colors: IntArray?, positions: FloatArray?): SpannableStringBuilder {
        val span =  SpannableStringBuilder(text)
        val span2 = GradientTextSpan()
        span2.colors = colors
        span2.orientation = style.textGradientOrientation
        span2.positions = positions
        span.setSpan(span2, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
    /**
     * Appends to the caller's builder and returns everything it holds, including content from
     * before this call.
     */
    fun appendStringAndChar(sb: StringBuilder, a: String, c: Char): String {
        sb.append(a)
        sb.append(c)
        return sb.toString()
    }
    fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }
    /**
     * Returns the builder itself, holding pad, then v, then tag, so the caller can keep appending.
     */
    fun newLongStringBuilder(v: Long, pad: String, tag: String) = StringBuilder(pad).append(v).append(tag)
}
