package com.aldavia.boba.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.DelegatingClickListener
import app.ui.VerifyCodeWatcher

/**
 * A code input shown as one box per character (written from its callers): the typed text goes to
 * [editText] (also read as [inputView]); VerifyCodeWatcher copies each character into its box in
 * [codeViews] and swaps [filledBackground] / [normalBackground]. A tap focuses the input and shows
 * the keyboard (DelegatingClickListener kind 14).
 */
class VerifyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val hostContext: Context get() = context

    val editText: EditText = EditText(context)

    val inputView: EditText get() = editText

    @JvmField val codeViews: MutableList<TextView> = ArrayList()

    @JvmField var filledBackground: Drawable? = null

    @JvmField var normalBackground: Drawable? = null

    var codeLength = 6

    init {
        orientation = HORIZONTAL
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.filters = arrayOf(InputFilter.LengthFilter(codeLength))
        // The input itself takes no room; the boxes show what was typed.
        addView(editText, LayoutParams(0, 0))
        for (i in 0 until codeLength) {
            val box = TextView(context)
            box.gravity = Gravity.CENTER
            codeViews.add(box)
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        editText.addTextChangedListener(VerifyCodeWatcher(this, false, 0))
        setOnClickListener(DelegatingClickListener(this, 14))
    }
}
