/*
 * A FrameLayout whose members add no behaviour of their own: the listener setter ignores its
 * argument, index always returns 0, and onDraw only calls FrameLayout.
 */
package com.example.gamevoice.room.giftDrop

import drop.GiftDropListener

import util.LocaleUtils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class GiftDropLayout@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LocaleUtils.dpToPx(58)
        LocaleUtils.dpToPx(62)
        // ViewGroups skip onDraw by default, so this turns drawing on for this layout.
        setWillNotDraw(false)
    }

    fun setGiftDropLayoutListener(listener: GiftDropListener) = Unit

    val index: Int get() = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
