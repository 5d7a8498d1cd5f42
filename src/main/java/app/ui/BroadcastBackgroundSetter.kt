package app.ui

import android.graphics.drawable.Drawable
import com.aldavia.boba.common.FullBroadcastView

class BroadcastBackgroundSetter(
    private val type: FullBroadcastView,
    private val mode: Int
) : (Drawable) -> Unit {

override fun invoke(drawable: Drawable) {
    when (mode) {
    // Both modes set the same container background, so mode does not change the result.
    0 -> { type.setContainerBackground(drawable)   }
    else -> { type.setContainerBackground(drawable)  }
    }}
}
