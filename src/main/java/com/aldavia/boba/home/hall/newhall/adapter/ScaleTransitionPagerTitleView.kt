/*
 * A pager-indicator title that keeps the inherited colour transition and also scales its text
 * between minScale and full size as its page becomes, or stops being, the current one.
 */
package com.aldavia.boba.home.hall.newhall.adapter

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    var minScale = 0.75f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // An enterPercent of 0 gives minScale (0.75), 0.5 gives 0.875, and 1 gives 1.0.
        scaleX = (1.0f - minScale) * enterPercent + minScale
        scaleY = (1.0f - minScale) * enterPercent + minScale
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // This mirrors onEnter: a leavePercent of 0 keeps 1.0, and 1 shrinks to minScale.
        scaleX = (minScale - 1.0f) * leavePercent + 1.0f
        scaleY = (minScale - 1.0f) * leavePercent + 1.0f
    }
}
