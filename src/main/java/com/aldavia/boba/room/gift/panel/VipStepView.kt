/*
 * Inflates view_vip_step into itself; ChannelVipDistanceDialog looks up the pb progress bar and
 * the tvCursor text in this view, so those ids must stay in that layout.
 */
package com.aldavia.boba.room.gift.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.aldavia.boba.R

class VipStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_vip_step, this)
    }

    companion object {
        const val defaultValue = 0
    }

}
