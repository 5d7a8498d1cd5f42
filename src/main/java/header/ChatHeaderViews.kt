package header

import android.widget.ImageView

/** The index header's views: the two backgrounds and the three avatars on each side. */
class ChatHeaderViews(
    @JvmField val bgLeft: ImageView,
    @JvmField val bgRight: ImageView,
    @JvmField val ivLeft1: ImageView,
    @JvmField val ivLeft2: ImageView,
    @JvmField val ivLeft3: ImageView,
    @JvmField val ivRight1: ImageView,
    @JvmField val ivRight2: ImageView,
    @JvmField val ivRight3: ImageView
)
