/*
 * Horizontal LinearLayout for small rockets that packs its children toward the end edge; its
 * onSmallRocketUpdateListener always reads back null and ignores assignments, so no listener can
 * be kept on it.
 */
package com.aldavia.boba.room.rocket.weight

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.rocket.anim.SmallRocketUpdateCallback
import app.rocket.anim.OnSmallRocketUpdateListener

/**
 * 小火箭横向列表
 */
class SmallRocketHorizontalListViewGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), SmallRocketUpdateCallback {

    /**
     * 设置最大显示
     */
    public var verticalMaxChildCount = 6;

    // 该列表不持有监听
    var onSmallRocketUpdateListener: OnSmallRocketUpdateListener?
        get() = null
        set(value) {}

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END
    }
}
