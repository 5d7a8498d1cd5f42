/*
 * Image view whose setRoundCorner turns on outline clipping and installs a
 * RoundCornerOutlineProvider with the given radius, so its drawn content is cut to that rounded
 * outline.
 */
package com.aldavia.boba.home.hall.newhall.holder

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import outline.RoundCornerOutlineProvider

internal class CornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setRoundCorner(radius: Int) {
        clipToOutline = true
        outlineProvider = RoundCornerOutlineProvider(radius)
    }
}
