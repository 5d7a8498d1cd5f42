package com.aldavia.boba.framework.res.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's round image view: the served de.hdodenhof CircleImageView (border width, colour,
 * overlay and circle background, which the callers set).
 */
open class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    de.hdodenhof.circleimageview.CircleImageView(context, attrs, defStyleAttr)
