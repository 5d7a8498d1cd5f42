/*
 * An image view that takes itself out of its parent on the first touch-down; the removed flag
 * keeps a later ACTION_DOWN from calling removeView again.
 */
package com.aldavia.boba.room.giftDrop

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import drop.GiftDropListener

/**
 * 送礼掉落动画
 *@property listener 回调监听
 *@property removed 是否已经移除
 **/
class GiftDropItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var listener: GiftDropListener?
        get() = null
        set(value) {}
    var removed: Boolean = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!removed) {
                    removed = true
                    (parent as? ViewGroup)?.removeView(this)
                }
                // ACTION_DOWN is always consumed, even after removal; every other action, and a
                // null event, goes to the default image view handling.
                true
            }
            else -> {
                super.onTouchEvent(event)
            }
        }
    }
}
