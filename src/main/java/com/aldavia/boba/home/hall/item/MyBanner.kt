package com.aldavia.boba.home.hall.item

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.to.aboomy.pager2banner.Banner

/**
 * Banner that restarts or stops on window visibility: VISIBLE starts turning, while INVISIBLE or
 * GONE stops it.
 */
class MyBanner : Banner {
    /**
     * Shorter constructors chain down to the three-argument one, passing a null attrs and a
     * defStyleAttr of 0.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) startTurning() else stopTurning()
        if (visibility == View.VISIBLE){
            Log.e("MyBanner", "可见")
        }else{
            Log.e("MyBanner", "不可见")
        }

    }



}
