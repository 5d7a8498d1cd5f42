/*
 * Inflates view_present_msg_notify into this LinearLayout and reports a width for it. getLength
 * measures the view with unspecified size constraints and adds a fixed 42dp to the measured width.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.aldavia.boba.R

class PresentMsgNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr){

    lateinit var inflater: LayoutInflater
    lateinit var view : View

    private val widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED)
    private val heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED)

    init {
        inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.view_present_msg_notify,this,true)
    }

    fun getLength():Int{
        this.measure(widthSpec,heightSpec)
        // 42dp is converted to pixels and rounded. For example, at density 3, 42 * 3 + 0.5 =
        // 126.5, which truncates to 126 and is added to measuredWidth.
        return measuredWidth + (42* context.resources.displayMetrics.density + .5f).toInt()
    }

}
