package com.aldavia.boba.room.gift

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** An image that flies from the gift panel to a seat (GiftEffectManager.showAnimatedViews); removed when its animation ends. */
class SimpleAnimationView(context: Context) : AppCompatImageView(context)
