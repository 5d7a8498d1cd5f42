/*
 * Inflates a notification layout into this LinearLayout and reports its natural content width plus
 * a fixed 38 dp icon allowance, measured with unconstrained specs.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.aldavia.boba.R

class ActivityMsgNotifyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    val heightMeasureSpec: Int = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    val widthMeasureSpec: Int = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    var view: View

    init {
        view = LayoutInflater.from(context).inflate(R.layout.view_activity_msg_notify, this, true)
    }

    fun getLength(): Int {
        // Both specs are UNSPECIFIED, so measuredWidth is the content's preferred width. At
        // density 3 the icon adds 38 × 3 + 0.5 = 114.5, which truncates to 114 px.
        measure(widthMeasureSpec, heightMeasureSpec)
        val textLength = measuredWidth
        val iconWidth = 38f // icon 宽度
        val scale = context.resources.displayMetrics.density
        val iconLength = (iconWidth * scale + 0.5f).toInt()
        return textLength + iconLength
    }

}
