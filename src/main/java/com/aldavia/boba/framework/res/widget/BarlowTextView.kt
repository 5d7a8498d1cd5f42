package com.aldavia.boba.framework.res.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view the medal dialog shows its numbers in (the app draws them in the Barlow face); it
 * keeps the theme's font, as the project ships no font files.
 */
class BarlowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
