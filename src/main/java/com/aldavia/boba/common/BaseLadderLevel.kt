/*
 * An ImageView base for level badges; each subclass supplies its ordered list of icon drawables.
 */
package com.aldavia.boba.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
abstract class BaseLadderLevel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    abstract fun getLevelIconResources(): List<Int>

}
