package com.aldavia.boba.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.recycler.loadShopImage
import com.aldavia.boba.R

/**
 * A row of small round avatars, each overlapping the one before it by a third of its size.
 */
class AvatarListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val avatarSize = (20 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
    }

    /** Shows one avatar per url, in order, replacing the ones shown before. */
    fun setData(urls: List<String?>) {
        removeAllViews()
        urls.forEachIndexed { index, url ->
            val image = ImageView(context)
            val params = LayoutParams(avatarSize, avatarSize)
            if (index > 0) params.marginStart = -avatarSize / 3
            addView(image, params)
            image.loadShopImage(url, placeholder = R.drawable.ic_placeholder_head, circleCrop = true)
        }
    }
}
