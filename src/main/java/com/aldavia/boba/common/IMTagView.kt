/*
 * FrameLayout that inflates the view_im_tag layout into itself when built and adds no behaviour of
 * its own.
 */
package com.aldavia.boba.common

import com.aldavia.boba.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * IM标签视图
 */
class IMTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_im_tag, this)
    }
}
