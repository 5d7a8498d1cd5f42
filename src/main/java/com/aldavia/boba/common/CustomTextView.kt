/*
 * A text view whose text size follows its measured height, widened to at least that height.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

class CustomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The text size is two thirds of the height spec size in px; for example, a 90 px height
        // gives 60 px text.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ((MeasureSpec.getSize(heightMeasureSpec)/3.toFloat()*2)))
        // When the height exceeds the width, the width spec takes the height's size but keeps its
        // own mode, so the view measures at least square.
        if (MeasureSpec.getSize(heightMeasureSpec) > MeasureSpec.getSize(widthMeasureSpec)) {
            val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getMode(widthMeasureSpec))
            super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
