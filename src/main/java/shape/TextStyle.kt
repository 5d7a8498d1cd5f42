package shape

import android.text.SpannableStringBuilder
import app.chat2.ViewStyleUtils

/** The text colours of a view: one per state, and the start/centre/end of a gradient text. */
open class TextStyle {
    var normalTextColor = 0
    var textPressedColor = 0
    var textCheckedColor = 0
    var textDisabledColor = 0
    var textFocusedColor = 0
    var textSelectedColor = 0
    var textStartColor = 0
    var textCenterColor = 0
    var textEndColor = 0
    var textGradientOrientation = 0

    fun applyBaseColor(color: Int) { textStartColor = color }

    fun applyBlendColor(color: Int) { textCenterColor = color }

    fun applyFallbackColor(color: Int) { textEndColor = color }

    fun buildGradient(text: CharSequence, colors: IntArray?, positions: FloatArray?): SpannableStringBuilder =
        ViewStyleUtils.applyGradientSpan(this, text, colors, positions)
}
