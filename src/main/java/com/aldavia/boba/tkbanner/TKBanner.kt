package com.aldavia.boba.tkbanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 * A banner: its pages are [bannerViews], one per entry of [bannerData] plus any wrap-around copies,
 * so a page position maps back to its data entry by [getRealPosition].
 */
class TKBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    var bannerViews: MutableList<View>? = null
    var bannerData: List<Any?>? = null

    /** The banner's data entries, as its click listeners read them. */
    val items: List<Any?>?
        get() = bannerData

    fun getRealPosition(position: Int): Int {
        val count = bannerData?.size ?: 0
        return if (count == 0) 0 else position % count
    }
}
