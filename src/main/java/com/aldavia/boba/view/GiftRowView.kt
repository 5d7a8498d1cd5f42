/*
 * Frame layout whose only content is view_gift_message, inflated into itself on construction so
 * callers need no separate inflate step.
 */
package com.aldavia.boba.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.aldavia.boba.R

class GiftRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_gift_message, this)
    }
}
